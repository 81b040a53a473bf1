/*
 * Shows the download in progress and the waiting queue, and routes user actions on them back to
 * the host activity. onCreateView binds the views and builds the queue list from the
 * extra_download_queue argument. When shared_prefs_events flags a download as running, it also
 * restores the current-download card from those prefs. After that the activity pushes changes
 * through updateProgress, setQueue and setHidden. The popup menu and the listener classes call
 * back into stopDownload and reportDownloadEvent, which share currentDownload. Status and removal
 * callbacks are forwarded to the activity and also logged as analytics events.
 */
package app.cache.processing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AnalyticsFactory;
import app.common.analytics.AnalyticsManager;
import app.extensions.ViewExtensionsKt;
import app.cache.processing.adapter.QueueAdapter;

import com.example.savefromNew.R;
import com.example.savefromNew.common.db.downloads.DownloadObject;
import com.example.savefromNew.main.MainActivity;

import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;
import util.web.DomainKt;

public class ProcessingFragment extends Fragment implements MainActivity.QueueListener, MainActivity.VisibilityListener, MainActivity.ProgressListener, ProcessingHost, DownloadRemovedListener, DownloadStatusListener {
    /**
     * Events go out through this manager; reportDownloadEvent is its only user in this class.
     */
    public final AnalyticsManager analytics = AnalyticsFactory.create(this);

    /**
     * Opened in onCreateView from the shared_prefs_events file; it stays null if no activity was
     * attached at that point.
     */
    public SharedPreferences prefs;

    public ProgressBar progressBar;
    public TextView titleText;
    public TextView formatText;
    public TextView queueText;
    public TextView sizeText;
    public TextView timeText;
    public LinearLayout emptyState;
    public ImageView typeIcon;
    public ImageView noSoundIcon;

    public ConstraintLayout currentDownloadBlock;

    public RecyclerView queueRecycler;

    /**
     * Taken from the fragment arguments; updateProgress checks its size to see whether anything is
     * left once the current download reaches 100.
     */
    public ArrayList<DownloadObject> queue;
    public QueueAdapter queueAdapter;
    /**
     * The download the card last showed. It is set on each progress update below 100 and cleared
     * at 100 when the queue is empty. The popup menu and stopDownload act on it.
     */
    public DownloadObject currentDownload;
    /**
     * Set when the first thumbnail request is made, so later updates with the same title don't
     * start another ThumbnailThread.
     */
    public boolean isThumbLoaded = false;
    /**
     * While true, updateProgress will not make the current-download card visible again.
     */
    public boolean isHidden = false;

    /**
     * Forwards to the host activity, which must implement DownloadStatusListener or the cast
     * throws, then logs code 2, the continue event.
     */
    @Override
    public void onDownloadStatus(DownloadObject downloadObject, int mediaStatusMessage) {
        if (getActivity() != null)
            ((DownloadStatusListener) getActivity()).onDownloadStatus(downloadObject, mediaStatusMessage);
        if (downloadObject != null) {
            reportDownloadEvent(downloadObject, 2);
        }
    }

    /**
     * Logs the remove event (code 3) before handing the removal to the activity, which must
     * implement DownloadRemovedListener.
     */
    @Override
    public void onDownloadRemoved(DownloadObject download) {

        if (download != null) {
            reportDownloadEvent(download, 3);
        }
        if (getActivity() != null)
            ((DownloadRemovedListener) getActivity()).onDownloadRemoved(download);

    }

    /**
     * Returns true in every case. With no current download it does nothing; otherwise it cancels
     * by id. When a context is given, the download is flagged stopped before the host, which must
     * be a DownloadHost, is told, so the host already sees isStopped.
     */
    public final boolean stopDownload(Context activity) {
        if (currentDownload == null) {
            return true;
        }
        MainActivity.cancelDownload(currentDownload.downloadId);

        if (activity != null) {
            DownloadHost host = (DownloadHost) activity;
            currentDownload.isStopped = true;
            host.onDownloadStopped(currentDownload);
        }

        return true;
    }

    /**
     * Maps an upper-case extension to the type label under the title; lower-case or unknown values
     * give an empty string, and a null ext throws because a Java string switch calls hashCode.
     */
    public final String getMimeType(String ext) {
        switch (ext) {
            case "MP3":
                return "audio/mpeg";
            case "MP4":
                return "video/mp4";
            case "WEBM":
                return "video/webm";
            case "3GP":
                return "video/3gp";
            case "JPG":
                return "document/jpg";
            default:
                return "";
        }
    }

    /**
     * Chooses the placeholder icon: MP3 gets the audio icon, JPG the image icon, and any other
     * value, unknown ones included, the video icon.
     */
    public final int getTypeIconRes(String ext) {

        switch (ext) {
            case "MP3":
                return R.drawable.ic_noun_audio_folder_1;
            case "JPG":
                return R.drawable.ic_noun_image_folder_1;
            default:
                return R.drawable.ic_noun_video_folder_1;
        }
    }

    /**
     * Called by the activity with each progress update; until onCreateView has bound the views,
     * nothing happens.
     */
    public void updateProgress(int progress, String title, boolean noSound, String format, long size, long estimatedTime, DownloadObject download) {
        if (progressBar == null) {

        } else {
            // The card is shown again only if setHidden has not hidden it.
            if (currentDownloadBlock.getVisibility() != View.VISIBLE) {
                if (!isHidden)
                    currentDownloadBlock.setVisibility(View.VISIBLE);
            }
            this.emptyState.setVisibility(View.GONE);
            if (this.isAdded()) {
                // A new title, or no thumbnail yet, starts a fresh thumbnail: the type icon goes
                // in at once and ThumbnailThread later swaps in a video frame. download must be
                // non-null on this path.
                if (!title.equals(titleText.getText().toString()) || !isThumbLoaded) {

                    isThumbLoaded = true;
                    Glide.with(this).load(getTypeIconRes(format)).into(this.typeIcon);
                    ThumbnailThread thread = new ThumbnailThread(this, download.filePath, typeIcon);
                    thread.start();
                }
            }

            progressBar.setProgress(progress);
            this.titleText.setText(title);

            if (noSound) {
                this.noSoundIcon.setVisibility(View.VISIBLE);
            } else {
                this.noSoundIcon.setVisibility(View.GONE);
            }
            this.formatText.setText(getMimeType(format));
            // Bytes become decimal megabytes with one decimal place, e.g. 15,340,000 bytes gives
            // 15.34, times ten rounds to 153, shown as 15.3.
            final double sizeInMBytes = size / 1000000.0;

            final double roundSize = Math.round(sizeInMBytes * 10.0) / 10.0;
            sizeText.setText(String.valueOf(roundSize));

            if (getActivity() != null) {
                // Sentinel value: the remaining time is not known yet
                if (estimatedTime == MainActivity.UNKNOWN_TIME) {
                    timeText.setText(getResources().getString(R.string.calculate_the_time));
                } else {
                    // Up to one minute shows whole seconds, with negative estimates shown as 0;
                    // e.g. 42,900 ms shows 42.
                    if (estimatedTime <= 60000L) {
                        final long seconds = estimatedTime / 1000;
                        if (seconds < 0) {
                            timeText.setText(getResources().getString(R.string.time_in_seconds, String.valueOf(0)));
                        } else {
                            timeText.setText(getResources().getString(R.string.time_in_seconds, String.valueOf(seconds)));
                        }
                    } else if (estimatedTime > 60000L) {
                        final int minutes = (int) (estimatedTime / 60000);
                        final long seconds = (estimatedTime - minutes * 60000) / 1000;
                        timeText.setText(getResources().getString(R.string.time_in_minutes, String.valueOf(minutes), String.valueOf(seconds)));
                    }
                }
            }
            // At 100 the previous currentDownload is kept unless the queue is empty, in which case
            // it is cleared and the empty state shown; queue must be non-null here.
            if (progress != 100) {
                currentDownload = download;
            }
            if (progress == 100 && queue.size() == 0) {
                this.emptyState.setVisibility(View.VISIBLE);
                currentDownload = null;
            }
        }
    }

    /**
     * Builds the screen from fragment_processing_files. Every view field is null until this runs,
     * which is why updateProgress and setQueue check for null first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processing_files, container, false);

        if (getActivity() != null) {

            this.prefs = getActivity().getSharedPreferences("shared_prefs_events", Context.MODE_PRIVATE);
        }

        View mainContainer = view.findViewById(R.id.mainContainer);
        mainContainer.setOnClickListener(EmptyClickListener.INSTANCE);

        this.titleText = view.findViewById(R.id.text_view_title);
        this.formatText = view.findViewById(R.id.text_view_format);
        this.queueText = view.findViewById(R.id.text_view_queue);
        this.sizeText = view.findViewById(R.id.text_view_size);
        this.emptyState = view.findViewById(R.id.empty_state);
        this.timeText = view.findViewById(R.id.text_view_time);
        this.noSoundIcon = view.findViewById(R.id.image_view_no_sound);
        this.typeIcon = view.findViewById(R.id.image_view_type_icon);
        ImageView kebabMenu = view.findViewById(R.id.image_view_menu);

        this.currentDownloadBlock = view.findViewById(R.id.constraint_layout_current_download_block);

        // The download_video button jumps to the browser tab.
        view.findViewById(R.id.download_video).setOnClickListener(new BrowserNavListener(this));

        this.progressBar = view.findViewById(R.id.progress_bar_download);
        this.queueRecycler = view.findViewById(R.id.recycler_view_download_queue);

        // Restores the card from values saved in shared_prefs_events, so a running download shows
        // before its first progress update arrives. The size default of 10000 bytes shows as 0.0.
        final boolean isDownloadInProgress = this.prefs.getBoolean("shared_prefs_is_download_in_progress", false);

        if (isDownloadInProgress) {
            this.emptyState.setVisibility(View.GONE);

            titleText.setText(this.prefs.getString("shared_prefs_current_download_file_title", ""));
            this.formatText.setText(getMimeType(Objects.requireNonNull(this.prefs.getString("shared_prefs_current_download_file_type", ""))));
            final boolean isNoSound = this.prefs.getBoolean("shared_prefs_current_download_file_is_no_audio", false);
            if (isNoSound) {
                this.noSoundIcon.setVisibility(View.VISIBLE);
            } else {
                this.noSoundIcon.setVisibility(View.GONE);
            }
            final double sizeInMegabytes = this.prefs.getLong("shared_prefs_current_download_file_size", 10000L) / 1000000.0;
            this.sizeText.setText(String.valueOf(Math.round(sizeInMegabytes * 10.0) / 10.0));

            // Guarded by isAdded, since Glide needs the fragment attached to start a load.
            if (this.isAdded()) {
                Glide.with(this).load(getTypeIconRes(Objects.requireNonNull(this.prefs.getString("shared_prefs_current_download_file_type", "")))).into(this.typeIcon);
            }
            this.currentDownloadBlock.setVisibility(View.VISIBLE);
        }

        if (getArguments() != null) {
            final Bundle bundle = getArguments();

            // A queue with items shows the list and hides the empty state; an empty one hides only
            // the list and its heading, leaving the empty state as it was.
            this.queue = bundle.getParcelableArrayList("extra_download_queue");
            if (this.queue != null) {
                if (this.queue.size() != 0) {
                    this.queueRecycler.setVisibility(View.VISIBLE);
                    this.emptyState.setVisibility(View.GONE);
                    this.queueText.setVisibility(View.VISIBLE);
                } else {
                    this.queueRecycler.setVisibility(View.GONE);
                    this.queueText.setVisibility(View.GONE);
                }
            }
        }

        kebabMenu.setOnClickListener(new KebabClickListener(this));

        this.currentDownloadBlock.setOnLongClickListener(new KebabLongClickListener(this));

        this.queueRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fragment itself fills the adapter's last three constructor arguments.
        this.queueAdapter = new QueueAdapter(this.queue, this, this, this);

        this.queueRecycler.setAdapter(this.queueAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads a banner into fl_banner_container using the admob_banner string.
        ViewExtensionsKt.loadBanner((FrameLayout) view.findViewById(R.id.fl_banner_container), getString(R.string.admob_banner));
    }

    /**
     * Replaces the adapter's items in place and redraws the whole list. emptyState serves as the
     * sign that views are bound, so before onCreateView only the size check runs, and queue must
     * still be non-null. Unlike onCreateView, this never changes the empty state.
     */
    public void setQueue(final ArrayList<DownloadObject> queue) {
        if (this.queueAdapter != null) {
            this.queueAdapter.items.clear();
            this.queueAdapter.items.addAll(queue);
            this.queueAdapter.notifyDataSetChanged();
        }

        if (queue.size() == 0) {
            if (this.emptyState != null) {
                this.queueRecycler.setVisibility(View.GONE);
                this.queueText.setVisibility(View.GONE);
            }
        } else {
            if (this.emptyState != null) {
                this.queueRecycler.setVisibility(View.VISIBLE);
                this.queueText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hiding hides the card at once; unhiding only clears the flag, so the card comes back on the
     * next updateProgress.
     */
    public void setHidden(boolean isHidden) {
        if (isHidden) {
            this.isHidden = true;
            if (currentDownloadBlock != null) {
                currentDownloadBlock.setVisibility(View.GONE);
            }
        } else {
            this.isHidden = false;
        }
    }

    /**
     * Callers pass 1 on cancel, 2 on status change and 3 on removal. The switch runs on what
     * code less one, and any other code logs nothing.
     */
    public final void reportDownloadEvent(DownloadObject downloadObject, int mediaStatusMessage) {
        if (downloadObject.isMp3) {
            switch (mediaStatusMessage - 1) {
                case 0:
                    analytics.logEvent(R.string.event_downloads_mp3_stop, MapsKt.emptyMap());
                    break;
                case 1:
                    analytics.logEvent(R.string.event_downloads_mp3_continue, MapsKt.emptyMap());
                    break;
                case 2:
                    analytics.logEvent(R.string.event_downloads_mp3_remove, MapsKt.emptyMap());
                    break;
            }
        } else {
            // Non-MP3 downloads send domain, size and quality with the event. MP3 events carry an
            // empty map instead.
            Map<String, String> params = new HashMap<>();
            params.put("domain", DomainKt.toDomain(downloadObject.url));
            // Whole megabytes by integer division, e.g. 2,500,000 bytes gives 2.
            params.put("file_size", String.valueOf(downloadObject.fileSize / (1000 * 1000)));
            params.put("quality", downloadObject.quality);
            switch (mediaStatusMessage - 1) {
                case 0:
                    analytics.logEvent(R.string.event_downloads_stop, params);
                    break;
                case 1:
                    analytics.logEvent(R.string.event_downloads_continue, params);
                    break;
                case 2:
                    analytics.logEvent(R.string.event_downloads_remove, params);
                    break;
            }
        }
    }


    /**
     * Does nothing when detached. Otherwise it shows download_file_kebab_menu at the given view,
     * and KebabMenuItemListener handles the picks.
     */
    public final void showKebabMenu(View view) {
        if (getActivity() != null) {
            PopupMenu popup = new PopupMenu(getActivity(), view);
            popup.setOnMenuItemClickListener(new KebabMenuItemListener(this));
            popup.getMenuInflater().inflate(R.menu.download_file_kebab_menu, popup.getMenu());
            popup.show();
        }
    }
   }
