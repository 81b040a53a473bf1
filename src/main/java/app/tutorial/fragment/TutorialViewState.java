/*
 * Moxy view state for TutorialView. Each interface call is wrapped in a command, recorded in
 * viewCommands and applied at once to every attached view. Its strategy then decides whether it is
 * kept, so views attached later get the right replay. Fab state, URL and second tooltip persist
 * under AddToEndSingle, while goBack and openMainActivity are one-shot. The inner command classes
 * hold the call arguments, and their apply methods repeat the call on a single view.
 */
package app.tutorial.fragment;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TutorialViewState extends MvpViewState<TutorialView> implements TutorialView {

    public class SetFabStateCommand extends ViewCommand<TutorialView> {
        public final boolean enabled;

        public SetFabStateCommand(boolean enabled) {
            // AddToEndSingle keeps only the latest command with this tag, so a reattached view
            // sees only the last fab state.
            super("setFabState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull TutorialView view) {
            view.setFabState(enabled);
        }
    }

    public class ShowUrlCommand extends ViewCommand<TutorialView> {
        public final String url;

        public ShowUrlCommand(String url) {
            super("showUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull TutorialView view) {
            view.showUrl(url);
        }
    }

    public class OpenMainActivityCommand extends ViewCommand<TutorialView> {

        public OpenMainActivityCommand() {
            // One-shot like goBack: it is applied once and not replayed on reattach.
            super("openMainActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView view) {
            view.openMainActivity();
        }
    }

    public class ShowSecondTooltipCommand extends ViewCommand<TutorialView> {

        public ShowSecondTooltipCommand() {
            super("showSecondTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView view) {
            view.showSecondTooltip();
        }
    }

    public class GoBackCommand extends ViewCommand<TutorialView> {

        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull TutorialView view) {
            view.goBack();
        }
    }

    @Override
    public void setFabState(boolean enabled) {
        // beforeApply runs before the no-view check, so a call made while no view is attached is
        // still queued and replayed on attach. afterApply runs only when the call was actually
        // delivered, and that is where a one-shot command is dropped.
        ViewCommand setFabStateCommand = new SetFabStateCommand(enabled);
        viewCommands.beforeApply(setFabStateCommand);
        if (hasNotView()) {
            return;
        }
        // views holds every attached view; each gets the call directly rather than through the
        // command's apply.
        for (TutorialView view : views) {
            view.setFabState(enabled);
        }
        viewCommands.afterApply(setFabStateCommand);
    }

    @Override
    public void openMainActivity() {
        ViewCommand openMainActivityCommand = new OpenMainActivityCommand();
        viewCommands.beforeApply(openMainActivityCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.openMainActivity();
        }
        viewCommands.afterApply(openMainActivityCommand);
    }

    @Override
    public void goBack() {
        ViewCommand goBackCommand = new GoBackCommand();
        // With no view attached, goBack stays queued and runs once when a view arrives.
        viewCommands.beforeApply(goBackCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void showUrl(String url) {
        // Each showUrl replaces any earlier queued one with the same tag, so after many calls a
        // reattached view loads only the latest URL.
        ViewCommand showUrlCommand = new ShowUrlCommand(url);
        viewCommands.beforeApply(showUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.showUrl(url);
        }
        viewCommands.afterApply(showUrlCommand);
    }

    @Override
    public void showSecondTooltip() {
        // Repeated calls leave a single ShowSecondTooltipCommand queued, so the tooltip is
        // replayed at most once per attach.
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
