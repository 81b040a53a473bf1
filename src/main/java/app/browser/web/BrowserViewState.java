/*
 * Is the BrowserView that the presenter calls, and passes each call on to the browser screens.
 * Each method wraps its arguments in a command, passes it to viewCommands.beforeApply and calls
 * the same method on each attached view. It then calls afterApply. With no view attached, only
 * beforeApply runs. The nested command classes store the method name, the strategy and the
 * arguments, so apply can repeat the call on a given view.
 */
package app.browser.web;

import com.example.savefromNew.common.db.downloads.DownloadObject;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the browser screen: every command runs once on the attached views and is
 * not replayed to a view that attaches later.
 */
public class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {

    /**
     * Keeps the text so apply can call showMessage with the same argument. The name given to super
     * identifies the command.
     */
    public class ShowMessageCommand extends ViewCommand<BrowserView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // Because afterApply runs only after views got the call, a command that found no view
            // stays with viewCommands as this strategy left it after beforeApply.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showMessage(this.message);
        }
    }

    public class SetLoadingCommand extends ViewCommand<BrowserView> {
        /**
         * Passed on unchanged. BrowserFragment turns true into READY with the button shown.
         */
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.setLoading(this.loading);
        }
    }

    /**
     * Keeps the address for apply, which loads it again on the given view.
     */
    public class ShowUrlCommand extends ViewCommand<BrowserView> {
        public final String url;

        public ShowUrlCommand(String url) {
            super("showUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showUrl(this.url);
        }
    }

    /**
     * Carries no arguments, because the screen reads the served address from the presenter itself.
     */
    public class ShowContentCommand extends ViewCommand<BrowserView> {
        public ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showContent();
        }
    }

    public class HideProgressCommand extends ViewCommand<BrowserView> {
        public HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.hideProgress();
        }
    }

    /**
     * step is the text the screen shows as its error toast.
     */
    public class ShowErrorCommand extends ViewCommand<BrowserView> {
        public final String step;

        public ShowErrorCommand(String step) {
            super("showError", OneExecutionStateStrategy.class);
            this.step = step;
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showError(this.step);
        }
    }

    public class HideDownloadOptionsCommand extends ViewCommand<BrowserView> {
        public HideDownloadOptionsCommand() {
            super("hideDownloadOptions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.hideDownloadOptions();
        }
    }

    public class ShowDownloadOptionsCommand extends ViewCommand<BrowserView> {
        /**
         * List<? extends List<DownloadObject>> is how Kotlin's List<List<DownloadObject>> is seen
         * from Java. The reference is kept as given, so changes to that list before apply are what
         * the view gets.
         */
        public final List<? extends List<DownloadObject>> options;

        public ShowDownloadOptionsCommand(List<? extends List<DownloadObject>> options) {
            super("showDownloadOptions", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showDownloadOptions(this.options);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<BrowserView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView browserView) {
            browserView.showEmptyState();
        }
    }

    @Override // app.browser.web.BrowserView
    public void showMessage(String message) {
        // The command is built even when no view is attached, because beforeApply needs it either
        // way.
        ViewCommand showMessageCommand = new ShowMessageCommand(message);
        // beforeApply comes first, so the strategy handles the command before any view runs the
        // call.
        this.viewCommands.beforeApply(showMessageCommand);
        // hasNotView is true when no view is attached. The loop and afterApply are then skipped.
        if (!this.hasNotView()) {
            // Views get a direct call, not command.apply, in the order this.views iterates.
            for (BrowserView view : this.views) {
                view.showMessage(message);
            }
            // Runs only after every view returned, so an exception thrown by a view means
            // afterApply is never called for this command.
            this.viewCommands.afterApply(showMessageCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void setLoading(boolean loading) {
        // Follows the same three steps as showMessage with the loading flag.
        ViewCommand setLoadingCommand = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.setLoading(loading);
            }
            this.viewCommands.afterApply(setLoadingCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void showUrl(String url) {
        ViewCommand showUrlCommand = new ShowUrlCommand(url);
        this.viewCommands.beforeApply(showUrlCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.showUrl(url);
            }
            this.viewCommands.afterApply(showUrlCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void showContent() {
        ViewCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.showContent();
            }
            this.viewCommands.afterApply(showContentCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void hideProgress() {
        ViewCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void showError(String step) {
        // Same sequence. A view receiving showError also sets its own state to ERROR.
        ViewCommand showErrorCommand = new ShowErrorCommand(step);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.showError(step);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void hideDownloadOptions() {
        ViewCommand hideDownloadOptionsCommand = new HideDownloadOptionsCommand();
        this.viewCommands.beforeApply(hideDownloadOptionsCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.hideDownloadOptions();
            }
            this.viewCommands.afterApply(hideDownloadOptionsCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void showDownloadOptions(List<? extends List<DownloadObject>> options) {
        // Each view receives the same list object that the command holds.
        ViewCommand showDownloadOptionsCommand = new ShowDownloadOptionsCommand(options);
        this.viewCommands.beforeApply(showDownloadOptionsCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.showDownloadOptions(options);
            }
            this.viewCommands.afterApply(showDownloadOptionsCommand);
        }
    }

    @Override // app.browser.web.BrowserView
    public void showEmptyState() {
        // Same sequence. BrowserFragment's showEmptyState calls its own hideDownloadOptions
        // directly, so viewCommands only sees this one command.
        ViewCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        this.viewCommands.beforeApply(showEmptyStateCommand);
        if (!this.hasNotView()) {
            for (BrowserView view : this.views) {
                view.showEmptyState();
            }
            this.viewCommands.afterApply(showEmptyStateCommand);
        }
    }
}
