package app.browser.quality.ui

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Hands the dialog to Koin as the presenter's definition parameters
class DialogParametersProvider(private val dialog: QualityDialog) : () -> DefinitionParameters {
    /**
     * The dialog is the only parameter the Koin definition receives.
     */
    override fun invoke(): DefinitionParameters = parametersOf(dialog)
}
