package app.tutorial.fragment;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state. Each call is recorded as a command, so a view that attaches later gets it
 * replayed according to the command's strategy.
 */
public class TutorialViewState extends MvpViewState<app.tutorial.fragment.TutorialView> implements app.tutorial.fragment.TutorialView {

    public class SetDownloadButtonsVisibleCommand extends ViewCommand<TutorialView> {
        public final boolean visible;

        public SetDownloadButtonsVisibleCommand(boolean visible) {
            // AddToEndSingle keeps only the latest command with this tag, so a reattached view
            // sees only the last visibility value.
            super("setDownloadButtonsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull TutorialView TutorialView) {
            TutorialView.setFabState(visible);
        }
    }

    public class SetUrlCommand extends ViewCommand<TutorialView> {
        public final String url;

        public SetUrlCommand(String url) {
            super("setUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull TutorialView TutorialView) {
            TutorialView.showUrl(url);
        }
    }

    public class ShowBadgeCommand extends ViewCommand<TutorialView> {

        public ShowBadgeCommand() {
            // One-shot like the exit command: it is applied once and not replayed on reattach.
            super("showBadge", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView TutorialView) {
            TutorialView.openMainActivity();
        }
    }

    public class ShowSecondTooltipCommand extends ViewCommand<TutorialView> {

        public ShowSecondTooltipCommand() {
            super("showSecondTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView TutorialView) {
            TutorialView.showSecondTooltip();
        }
    }

    public class ExitCommand extends ViewCommand<TutorialView> {

        public ExitCommand() {
            // OneExecution commands are dropped once applied, so the exit does not repeat when a
            // view reattaches.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView TutorialView) {
            TutorialView.goBack();
        }
    }

    @Override
    public void setFabState(boolean visible) {
        ViewCommand setDownloadButtonsVisibleCommand = new SetDownloadButtonsVisibleCommand(visible);
        viewCommands.beforeApply(setDownloadButtonsVisibleCommand);
        // The command is recorded before this check, so a call made while no view is attached is
        // kept and applied on attach.
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.setFabState(visible);
        }
        // Lets the strategy discard one-shot commands once they have reached the views.
        viewCommands.afterApply(setDownloadButtonsVisibleCommand);
    }

    @Override
    public void openMainActivity() {
        ViewCommand showBadgeCommand = new ShowBadgeCommand();
        viewCommands.beforeApply(showBadgeCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.openMainActivity();
        }
        viewCommands.afterApply(showBadgeCommand);
    }

    @Override
    public void goBack() {
        ViewCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showUrl(String url) {
        ViewCommand setUrlCommand = new SetUrlCommand(url);
        viewCommands.beforeApply(setUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.showUrl(url);
        }
        viewCommands.afterApply(setUrlCommand);
    }

    @Override
    public void showSecondTooltip() {
        ViewCommand showSecondTooltipCommand = new ShowSecondTooltipCommand();
        viewCommands.beforeApply(showSecondTooltipCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.showSecondTooltip();
        }
        viewCommands.afterApply(showSecondTooltipCommand);
    }
}
