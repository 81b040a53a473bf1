package app.browser.quality.ui;

import com.example.savefromNew.common.db.downloads.DownloadObject;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the quality dialog: calls become commands applied to attached views and
 * replayed to later ones by strategy.
 */
public class QualityViewState extends MvpViewState<QualityView> implements QualityView {

    public class CheckQualityCommand extends ViewCommand<QualityView> {
        public final int quality;

        public CheckQualityCommand(int quality) {
            // Only the newest checked quality is kept, so a reattached view shows the last choice.
            super("checkQuality", AddToEndSingleStrategy.class);
            this.quality = quality;
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.selectQuality(this.quality);
        }
    }

    public class ExecuteDownloadsCommand extends ViewCommand<QualityView> {
        public final List<DownloadObject> downloads;

        public ExecuteDownloadsCommand(List<DownloadObject> list) {
            // One-shot, so a recreated dialog does not start the same downloads again.
            super("executeDownloads", OneExecutionStateStrategy.class);
            this.downloads = list;
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.addDownloads(this.downloads);
        }
    }

    public class ExitCommand extends ViewCommand<QualityView> {
        public ExitCommand() {
            // One-shot, so exit is not replayed to a view attached after it ran.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.close();
        }
    }

    public class HideVideoCommand extends ViewCommand<QualityView> {
        public HideVideoCommand() {
            super("hideVideo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.showAudioOnly();
        }
    }

    public class UncheckQualityCommand extends ViewCommand<QualityView> {
        public UncheckQualityCommand() {
            // A separate command from checkQuality, so one does not replace the other in the
            // queue.
            super("uncheckQuality", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.resetQualitySelection();
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void addDownloads(List<DownloadObject> list) {
        ViewCommand executeDownloadsCommand = new ExecuteDownloadsCommand(list);
        // Queued first so the downloads still reach a view attached later.
        this.viewCommands.beforeApply(executeDownloadsCommand);
        // With no view attached the command stays queued; afterApply runs only once views have
        // applied it.
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.addDownloads(list);
            }
            this.viewCommands.afterApply(executeDownloadsCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void close() {
        ViewCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.close();
            }
            this.viewCommands.afterApply(exitCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void showAudioOnly() {
        ViewCommand hideVideoCommand = new HideVideoCommand();
        this.viewCommands.beforeApply(hideVideoCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.showAudioOnly();
            }
            this.viewCommands.afterApply(hideVideoCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void selectQuality(int quality) {
        ViewCommand checkQualityCommand = new CheckQualityCommand(quality);
        this.viewCommands.beforeApply(checkQualityCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.selectQuality(quality);
            }
            this.viewCommands.afterApply(checkQualityCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void resetQualitySelection() {
        ViewCommand uncheckQualityCommand = new UncheckQualityCommand();
        this.viewCommands.beforeApply(uncheckQualityCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.resetQualitySelection();
            }
            this.viewCommands.afterApply(uncheckQualityCommand);
        }
    }
}
