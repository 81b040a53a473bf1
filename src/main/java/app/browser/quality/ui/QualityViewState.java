/*
 * Records calls on the quality dialog's view as Moxy commands so they reach attached views now and
 * can be replayed to views that attach later. Each QualityView method builds a ViewCommand, passes
 * it to the shared queue with beforeApply, forwards the call to every attached view and then calls
 * afterApply. selectQuality, resetQualitySelection and showAudioOnly use AddToEndSingleStrategy
 * and stay queued for replay; addDownloads and close are one-shot. DownloadButtonListener issues
 * addDownloads followed by close.
 */
package app.browser.quality.ui;

import com.example.savefromNew.common.db.downloads.DownloadObject;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QualityViewState extends MvpViewState<QualityView> implements QualityView {

    public class SelectQualityCommand extends ViewCommand<QualityView> {
        public final int quality;

        public SelectQualityCommand(int quality) {
            // Only the latest selection is kept for replay: the strategy drops an earlier
            // SelectQualityCommand before appending this one.
            super("selectQuality", AddToEndSingleStrategy.class);
            this.quality = quality;
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.selectQuality(this.quality);
        }
    }

    public class AddDownloadsCommand extends ViewCommand<QualityView> {
        public final List<DownloadObject> downloads;

        public AddDownloadsCommand(List<DownloadObject> list) {
            // One-shot, so a view attached later does not receive the same downloads again; with
            // no view attached the list waits in the queue until one attaches.
            super("addDownloads", OneExecutionStateStrategy.class);
            this.downloads = list;
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.addDownloads(this.downloads);
        }
    }

    public class CloseCommand extends ViewCommand<QualityView> {
        public CloseCommand() {
            // One-shot, so close is not replayed to a view attached after it ran.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.close();
        }
    }

    public class ShowAudioOnlyCommand extends ViewCommand<QualityView> {
        public ShowAudioOnlyCommand() {
            // Kept for replay, so a view attached later also switches to the audio-only layout.
            super("showAudioOnly", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.showAudioOnly();
        }
    }

    public class UnselectQualityCommand extends ViewCommand<QualityView> {
        public UnselectQualityCommand() {
            // A separate command from selectQuality, so one does not replace the other in the
            // queue.
            super("resetQualitySelection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(QualityView qualityView) {
            qualityView.resetQualitySelection();
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void addDownloads(List<DownloadObject> list) {
        ViewCommand addDownloadsCommand = new AddDownloadsCommand(list);
        // Queuing comes first, so downloads issued while no view is attached are not lost.
        this.viewCommands.beforeApply(addDownloadsCommand);
        // hasNotView() is true when no view is attached; the command then stays queued and
        // afterApply is skipped.
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.addDownloads(list);
            }
            // Removes the one-shot command now that the live views have handled it.
            this.viewCommands.afterApply(addDownloadsCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void close() {
        ViewCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        // Close is forwarded only to views attached at this moment; otherwise it waits in the
        // queue for the next view.
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.close();
            }
            this.viewCommands.afterApply(closeCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void showAudioOnly() {
        ViewCommand showAudioOnlyCommand = new ShowAudioOnlyCommand();
        this.viewCommands.beforeApply(showAudioOnlyCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.showAudioOnly();
            }
            this.viewCommands.afterApply(showAudioOnlyCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void selectQuality(int quality) {
        ViewCommand selectQualityCommand = new SelectQualityCommand(quality);
        // An earlier selection in the queue is replaced here, before the live views are updated.
        this.viewCommands.beforeApply(selectQualityCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.selectQuality(quality);
            }
            this.viewCommands.afterApply(selectQualityCommand);
        }
    }

    @Override // app.browser.quality.ui.QualityView
    public void resetQualitySelection() {
        ViewCommand unselectQualityCommand = new UnselectQualityCommand();
        // Resetting and selecting are separate queued commands, so after a reset a replay can
        // apply both, in the order they were issued.
        this.viewCommands.beforeApply(unselectQualityCommand);
        if (!this.hasNotView()) {
            for (QualityView qualityView : this.views) {
                qualityView.resetQualitySelection();
            }
            this.viewCommands.afterApply(unselectQualityCommand);
        }
    }
}
