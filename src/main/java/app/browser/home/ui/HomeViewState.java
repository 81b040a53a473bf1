/*
 * Records every call made on the home screen's view so Moxy can deliver it to attached views now
 * and replay it to views that attach later. Each HomeView method wraps its arguments in a
 * ViewCommand, passes it to the shared command queue through beforeApply, calls the same method on
 * every attached view, and then calls afterApply. The strategy class named in each command's
 * constructor decides what the queue keeps. AddToEndSingleStrategy entries (bookmarks, tutorial
 * button, native ad) stay and are replayed. OneExecutionStateStrategy entries are delivered once.
 * Listeners reach it through the presenter's getViewState().
 */
package app.browser.home.ui;

import com.google.android.gms.ads.nativead.NativeAd;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views set, the viewCommands queue and hasNotView(); every method below
 * writes to the same queue, so commands are replayed in the order they were issued.
 */
public class HomeViewState extends MvpViewState<HomeView> implements HomeView {

    public class ClearEditTextCommand extends ViewCommand<HomeView> {
        public ClearEditTextCommand() {
            // OneExecutionStateStrategy appends the command in beforeApply and removes it in
            // afterApply, so it stays queued only while no view is attached and is then delivered
            // once to the next view.
            super("clearEditText", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.clearEditText();
        }
    }

    public class HideBookmarksCommand extends ViewCommand<HomeView> {
        public HideBookmarksCommand() {
            // AddToEndSingleStrategy drops any earlier HideBookmarksCommand from the queue before
            // appending this one, so a view attached later gets exactly one hide call, at its
            // latest position.
            super("hideBookmarks", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.hideBookmarks();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<HomeView> {
        public HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.hideKeyboard();
        }
    }

    public class HideTutorialButtonCommand extends ViewCommand<HomeView> {
        public HideTutorialButtonCommand() {
            super("hideTutorialButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.hideTutorialButton();
        }
    }

    public class OpenBrowserCommand extends ViewCommand<HomeView> {
        public final String url;

        public OpenBrowserCommand(String url) {
            // One-shot, so a view attached later does not open the browser again.
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.openBrowser(this.url);
        }
    }

    public class ShowNativeAdCommand extends ViewCommand<HomeView> {
        public final NativeAd ad;

        public ShowNativeAdCommand(NativeAd nativeAd) {
            super("showNativeAd", AddToEndSingleStrategy.class);
            // The ad object is kept in the queued command, so a view attached later is shown the
            // most recently loaded ad; each new showNativeAd replaces the stored one.
            this.ad = nativeAd;
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.showNativeAd(this.ad);
        }
    }

    public class ShowSettingsDialogCommand extends ViewCommand<HomeView> {
        public ShowSettingsDialogCommand() {
            super("showSettingsDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.showSettingsDialog();
        }
    }

    public class ShowTutorialCommand extends ViewCommand<HomeView> {
        public ShowTutorialCommand() {
            super("showTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.showTutorial();
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void clearEditText() {
        ViewCommand clearEditTextCommand = new ClearEditTextCommand();
        // beforeApply runs before the views are touched, so the command is queued even when no
        // view is attached and is replayed on attach.
        this.viewCommands.beforeApply(clearEditTextCommand);
        // hasNotView() is true when the views set is empty; the loop and afterApply are then
        // skipped and the command waits in the queue.
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.clearEditText();
            }
            // afterApply lets the strategy remove a one-shot command now that the live views have
            // run it; AddToEndSingle commands stay queued.
            this.viewCommands.afterApply(clearEditTextCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void hideBookmarks() {
        ViewCommand hideBookmarksCommand = new HideBookmarksCommand();
        // Same sequence as clearEditText, but the stored command survives afterApply and is
        // replayed to every view that attaches later.
        this.viewCommands.beforeApply(hideBookmarksCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.hideBookmarks();
            }
            this.viewCommands.afterApply(hideBookmarksCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void hideKeyboard() {
        ViewCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.hideKeyboard();
            }
            this.viewCommands.afterApply(hideKeyboardCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void hideTutorialButton() {
        ViewCommand hideTutorialButtonCommand = new HideTutorialButtonCommand();
        this.viewCommands.beforeApply(hideTutorialButtonCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.hideTutorialButton();
            }
            this.viewCommands.afterApply(hideTutorialButtonCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void showNativeAd(NativeAd nativeAd) {
        // The same NativeAd instance goes to the live views and into the queued command.
        ViewCommand showNativeAdCommand = new ShowNativeAdCommand(nativeAd);
        this.viewCommands.beforeApply(showNativeAdCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.showNativeAd(nativeAd);
            }
            this.viewCommands.afterApply(showNativeAdCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void showSettingsDialog() {
        ViewCommand showSettingsDialogCommand = new ShowSettingsDialogCommand();
        this.viewCommands.beforeApply(showSettingsDialogCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.showSettingsDialog();
            }
            this.viewCommands.afterApply(showSettingsDialogCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void showTutorial() {
        ViewCommand showTutorialCommand = new ShowTutorialCommand();
        this.viewCommands.beforeApply(showTutorialCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.showTutorial();
            }
            this.viewCommands.afterApply(showTutorialCommand);
        }
    }

    @Override // app.browser.home.ui.HomeView
    public void openBrowser(String url) {
        // With no view attached the url waits in the queue and is opened by the first view that
        // attaches, then removed.
        ViewCommand openBrowserCommand = new OpenBrowserCommand(url);
        this.viewCommands.beforeApply(openBrowserCommand);
        if (!this.hasNotView()) {
            for (HomeView view : this.views) {
                view.openBrowser(url);
            }
            this.viewCommands.afterApply(openBrowserCommand);
        }
    }
}
