/*
 * Hosts a video player inside a floating view and drives it through named commands that carry JSON
 * values. handleCommand first offers each command to tryHoldCommand, which queues allowed commands
 * in pendingCommands while the VideoView has no player. A non-empty "91" or an "initVideo" video
 * command creates the player, marks the view initialized, wires its listeners and replays the
 * queue through the same handleCommand path. dispatchCommand maps each known name to a VideoView
 * setter, and the superclass handler gets any other name. VideoView relays player events to a
 * PlaybackListener and a VideoCallback, shows a placeholder image around playback, and leaves
 * measuring, overlay drawing and background colour to the controller.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.image.ViewUtils;

import app.json.JsonReader;
import app.json.JsonValue;

import app.context.AppContextHolder;

import app.loader.ImageLoader2;

import listener.FloatView;
import listener.StateManager;

import app.service.ServiceConfig;

import app.compliance.AdType;

import app.ad.AdRequest;

import app.render.Overlay;

import app.layout.SizeCalculator;

import app.player.PlayerState;
import app.player.ScaleType;
import app.player.VideoCallback;
import app.player.VideoPlayer;

import org.json.JSONObject;

/**
 * Every dispatch casts the inherited videoView field to VideoView, so that field must hold one.
 */
public class VideoController
    extends FloatView
{
    public static class PlaceholderListener
        implements StateManager.Listener
    {
    }

    /**
     * Creates its player and placeholder lazily in initViews; until then player is null, and the
     * mute, speed, scale-type and URL setters return without effect.
     */
    public static class VideoView
        extends FrameLayout
    {

        /**
         * Caller-supplied callback; the wrapper from attachListeners checks it for null on each
         * event, so it may be set before or after initialization.
         */
        private VideoCallback callback;
        /**
         * Added after the player view, so it sits on top of it; it is shown on stop and
         * completion, hidden on start, and filled with the ad image for some ad types.
         */
        private ImageView placeholderView;
        /**
         * Null until initViews runs; it is created with the display taken from config.
         */
        private VideoPlayer player;
        private final ServiceConfig config;
        /**
         * Set by the "replay" command, where only the value 1 means true; here it is only read
         * back through isLooping.
         */
        private boolean looping;
        /**
         * Receives state and progress updates, and on each player event it is notified before
         * callback.
         */
        private PlaybackListener stateListener;
        private VideoOption pendingOption;
        /**
         * MATCH_PARENT in both directions with Gravity.CENTER. Both the player view
         * and the placeholder share this one instance.
         */
        private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        /**
         * Supplies the overlay, size calculator and background handling; draw and onMeasure use it
         * directly, so it must be non-null before the view is measured or drawn.
         */
        private VideoController owner;
        /**
         * Becomes true the first time a scale type reaches an existing player and is never reset
         * here.
         */
        private boolean scaleTypeSet;
        /**
         * Written inside initViews' lock and set before the held commands are replayed.
         */
        private boolean initialized;
        /**
         * Marks that layoutParams changed since the last updateLayout, so children that are
         * already attached need the params applied again.
         */
        private boolean needsLayout;

        /**
         * Maps the "93" value: 2 gives CENTER_CROP, 3 gives CROP and centres the content
         * horizontally, and any other value gives DEFAULT. With no player yet nothing happens and
         * scaleTypeSet stays false.
         */
        private void applyScaleType(int i)
        {
            if (player == null)
            {
                return;
            }
            scaleTypeSet = true;
            ScaleType scaletype;
            if (i != 2)
            {
                if (i != 3)
                {
                    scaletype = ScaleType.DEFAULT;
                } else
                {
                    // The gravity change reaches the children only on the next updateLayout,
                    // because setGravity just edits the shared params and sets needsLayout.
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    scaletype = ScaleType.CROP;
                }
            } else
            {
                scaletype = ScaleType.CENTER_CROP;
            }
            player.setScaleType(scaletype);
        }

        private void applySpeed(float f)
        {
            if (player != null)
            {
                player.setSpeed(f);
            }
        }

        /**
         * Sets the source and starts playback at once; if no player exists yet, the URL is
         * dropped.
         */
        private void playUrl(String s)
        {
            if (player == null)
            {
                return;
            } else
            {
                player.setDataSource(s);
                player.play();
                return;
            }
        }

        /**
         * True mutes and false unmutes; the "muted" command passes true only for the value 1.
         */
        private void applyMute(boolean flag)
        {
            if (player == null)
            {
                return;
            }
            if (flag)
            {
                player.mute();
                return;
            } else
            {
                player.unmute();
                return;
            }
        }

        /**
         * With sPreloadEnabled false, it only stores the delegate, and the wrapper installed by
         * attachListeners forwards to it. In the other branch it puts its own wrapper on the
         * player, which also toggles the placeholder and replaces any earlier callback.
         */
        private void bindCallback(final VideoCallback delegate)
        {
            if (!VideoController.sPreloadEnabled)
            {
                callback = delegate;
                return;
            } else
            {
                player.setCallback(new VideoCallback() {

                    @Override
                    public void onLoading()
                    {
                        delegate.onLoading();
                    }

                    @Override
                    public void onBuffering()
                    {
                        delegate.onBuffering();
                    }

                    @Override
                    public void onBuffered()
                    {
                        delegate.onBuffered();
                    }

                    @Override
                    public void onError(int j, Exception exception)
                    {
                        delegate.onError(j, exception);
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        delegate.onVideoComplete();
                        placeholderView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onVideoPause()
                    {
                        delegate.onVideoPause();
                    }

                    @Override
                    public void onVideoReady()
                    {
                        delegate.onVideoReady();
                    }

                    @Override
                    public void onVideoResume()
                    {
                        delegate.onVideoResume();
                    }

                    @Override
                    public void onVideoStart()
                    {
                        delegate.onVideoStart();
                        placeholderView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onVideoStop()
                    {
                        delegate.onVideoStop();
                        placeholderView.setVisibility(View.VISIBLE);
                    }

                });
                return;
            }
        }

        /**
         * Edits the params that both children share; attached children see the change only after
         * updateLayout applies them again.
         */
        private void setGravity(int i)
        {
            layoutParams.gravity = i;
            needsLayout = true;
        }

        /**
         * Adds the player view and then the placeholder, taking both out of any other parent
         * first. If they are already children here, it applies the params again only when the
         * gravity changed, and before initViews it does nothing.
         */
        private void updateLayout()
        {
            if (isNotInitialized()) {
                return;
            }
                ViewParent viewparent = player.getView().getParent();
                if (viewparent == this) {
                    if (needsLayout) {
                        player.getView().setLayoutParams(layoutParams);
                        placeholderView.setLayoutParams(layoutParams);
                    }
                } else {
                    if (viewparent != null) {
                        ViewUtils.removeFromParent(player.getView());
                        ViewUtils.removeFromParent(placeholderView);
                    }
                    addView(player.getView(), layoutParams);
                    addView(placeholderView, layoutParams);
                }
                // Cleared in both branches, because adding the children with layoutParams already
                // applies the latest gravity.
                needsLayout = false;
        }

        private boolean isNotInitialized()
        {
            return !initialized;
        }

        private void setLooping(boolean flag)
        {
            looping = flag;
        }

        /**
         * The lock stops two callers from both creating a player, and the check inside it makes
         * later calls do nothing.
         */
        private void initViews()
        {
            synchronized (this) {
                if (isNotInitialized())
                {
                    placeholderView = new ImageView(getContext());
                    player = new VideoPlayer(getContext(), config.getDisplay());
                    // Must come before flushCommands: the replay goes through tryHoldCommand,
                    // which would otherwise queue each command again instead of applying it.
                    initialized = true;
                    attachListeners();
                    // Replays the commands held while no player existed, through the owner's
                    // handleCommand.
                    flushCommands(owner);
                }
            }
        }

        /**
         * Expects the manager to be a VideoController; any other type fails the cast.
         */
        public void attachController(StateManager manager)
        {
            setOwner((VideoController)manager);
        }

        /**
         * Installs one callback that passes every player event to stateListener first and then to
         * callback, each only when it is set, plus a progress listener that feeds stateListener.
         * It returns early when sPreloadEnabled is true, because bindCallback then installs its
         * own wrapper.
         */
        public void attachListeners()
        {
            if (VideoController.sPreloadEnabled)
            {
                return;
            }
            player.setCallback(new VideoCallback() {

                @Override
                public void onLoading()
                {
                    if (callback != null)
                    {
                        callback.onLoading();
                    }
                }

                @Override
                public void onBuffering()
                {
                    if (callback != null)
                    {
                        callback.onBuffering();
                    }
                }

                @Override
                public void onBuffered()
                {
                    if (callback != null)
                    {
                        callback.onBuffered();
                    }
                }

                @Override
                public void onError(int j, Exception exception)
                {
                    // On error the listener gets the player's state and current position before
                    // the callback receives the code and exception.
                    if (stateListener != null)
                    {
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getCurrentPosition());
                    }
                    if (callback != null)
                    {
                        callback.onError(j, exception);
                    }
                }

                @Override
                public void onVideoComplete()
                {
                    // Completion and stop show the placeholder again, and start hides it.
                    placeholderView.setVisibility(View.VISIBLE);
                    if (stateListener != null)
                    {
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getCurrentPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPause()
                {
                    if (stateListener != null)
                    {
                        // Pause and resume report getLastPosition, while the other events report
                        // getCurrentPosition.
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getLastPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoPause();
                    }
                }

                @Override
                public void onVideoReady()
                {
                    if (stateListener != null)
                    {
                        // Ready reports PREPARED directly instead of reading the player's state.
                        stateListener.onStateChanged(PlayerState.PREPARED, getPlayer().getCurrentPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoReady();
                    }
                }

                @Override
                public void onVideoResume()
                {
                    if (stateListener != null)
                    {
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getLastPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoResume();
                    }
                }

                @Override
                public void onVideoStart()
                {
                    placeholderView.setVisibility(View.GONE);
                    if (stateListener != null)
                    {
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getCurrentPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoStart();
                    }
                }

                @Override
                public void onVideoStop()
                {
                    placeholderView.setVisibility(View.VISIBLE);
                    if (stateListener != null)
                    {
                        stateListener.onStateChanged(getPlayer().getVideoState(), getPlayer().getCurrentPosition());
                    }
                    if (callback != null)
                    {
                        callback.onVideoStop();
                    }
                }

            });
            player.setProgressListener(new VideoPlayer.ProgressListener() {

                @Override
                public void onProgress(int j)
                {
                    if (stateListener != null)
                    {
                        stateListener.onProgress(j);
                    }
                }

            });
        }

        /**
         * Needs a created player; "adModel" is in ALLOWED_COMMANDS, so before initialization it is
         * queued instead of reaching here. Only reward video and full-screen unified interstitial
         * ads load their image into the placeholder.
         */
        public void bindAdModel(AdRequest adRequest)
        {
            player.setAdModel(adRequest);
            AdType adtype = adRequest.getAdType();
            if (adtype == AdType.REWARDVIDEOAD || adtype == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN)
            {
                ImageLoader2.getInstance().loadImage(adRequest.getImageUrl(), placeholderView);
            }
        }

        @Override
        public void draw(Canvas canvas)
        {
            // The overlay is painted under the children with drawBelow and over them with
            // drawAbove, both at this view's size; with no overlay, only the normal drawing
            // happens.
            Overlay overlay = owner.getOverlay();
            int i = 0;
            int j = 0;
            if (overlay != null)
            {
                j = getWidth();
                i = getHeight();
                overlay.drawBelow(canvas, j, i);
            }
            super.draw(canvas);
            if (overlay != null)
            {
                overlay.drawAbove(canvas, j, i);
                return;
            }
            return;
        }

        public VideoPlayer getPlayer()
        {
            return player;
        }

        public boolean isLooping()
        {
            return looping;
        }

        @Deprecated
        public boolean isScaleTypeSet()
        {
            return scaleTypeSet;
        }

        /**
         * The size calculator turns the parent's measure specs into the ones used for this view.
         * If fallback returns a pair, the view is measured a second time and that result wins.
         */
        @Override
        public void onMeasure(int i, int j)
        {
            SizeCalculator<Object> sizecalculator = owner.getSizeCalculator();
            Pair pair = sizecalculator.measure(i, j);
            super.onMeasure(((Integer)pair.first).intValue(), ((Integer)pair.second).intValue());
            pair = sizecalculator.fallback(i, j);
            if (pair != null)
            {
                super.onMeasure(((Integer)pair.first).intValue(), ((Integer)pair.second).intValue());
            }
        }

        /**
         * Passes each visibility change of this view or an ancestor to the owner, when one is set.
         */
        @Override
        public void onVisibilityChanged(View view, int i)
        {
            if (owner != null)
            {
                owner.onVisibilityChanged(view, i);
            }
        }

        /**
         * Releases the player if one was created; the player reference is kept.
         */
        public void releasePlayer()
        {
            if (player != null)
            {
                player.release();
            }
        }

        /**
         * Forwards to the owner instead of calling super, so this call does not set this view's
         * own background.
         */
        @Override
        public void setBackgroundColor(int i)
        {
            owner.applyBackgroundColor(i);
        }

        public void setOption(VideoOption videooption)
        {
        }

        public void setOwner(VideoController videocontroller)
        {
            owner = videocontroller;
        }

        public void setStateListener(PlaybackListener playbacklistener)
        {
            stateListener = playbacklistener;
        }

        /**
         * Stores only owner and config; the player and placeholder wait for initViews.
         */
        public VideoView(VideoController videocontroller, Context context, ServiceConfig serviceconfig)
        {
            super(context);
            scaleTypeSet = false;
            initialized = false;
            needsLayout = false;
            setTag("GDTDLVideoView");
            owner = videocontroller;
            config = serviceconfig;
        }
    }

    public static interface VideoOption
    {
    }

    public static interface PlaybackListener
    {

        public abstract void onProgress(int i);

        public abstract void onStateChanged(PlayerState playerstate, int i);
    }


    /**
     * Commands held before initialization and replayed in first-arrival order; a repeated name
     * replaces the held value but keeps its first place.
     */
    public Map<String, JsonValue> pendingCommands = new LinkedHashMap<>();
    public static final boolean sPreloadEnabled = false;
    /**
     * Names that may be queued before initialization. "callback", "14" and "91" are not in it, so
     * they go straight on to dispatchCommand.
     */
    public static final List<String> ALLOWED_COMMANDS;

    /**
     * Static bridge that initViews uses to replay the given controller's held commands.
     */
    public static void flushCommands(VideoController videocontroller)
    {
        videocontroller.dispatchPendingCommands();
    }

    @Override
    public boolean handleCommand(String s, JsonValue jsonvalue)
    {
        // Short-circuits: a held command stops here, dispatchCommand takes the known names, and
        // the superclass gets the rest.
        return tryHoldCommand(s, jsonvalue) || dispatchCommand(s, jsonvalue) || super.handleCommand(s, jsonvalue);
    }

    /**
     * Returns true for every name it recognises, whether or not a player exists to act on it.
     */
    public boolean dispatchCommand(String s, JsonValue jsonvalue)
    {
        switch (s){
            case "adModel":
                ((VideoView) videoView).bindAdModel((AdRequest)jsonvalue.asObject());
                return true;
            case "muted":
                ((VideoView) videoView).applyMute(jsonvalue.asInt() == 1);
                return true;
            case "93":
                ((VideoView) videoView).applyScaleType(jsonvalue.asInt());
                return true;
            case "speed":
                ((VideoView) videoView).applySpeed(jsonvalue.asFloat());
                return true;
            case "replay":
                ((VideoView) videoView).setLooping(jsonvalue.asInt() == 1);
                return true;
            case "callback":
                ((VideoView) videoView).bindCallback((VideoCallback)jsonvalue.asObject());
                return true;
            // The centre bits are always set. For example, 0x30 becomes
            // 0x31.
            case "14":
                ((VideoView) videoView).setGravity(JsonReader.readInt(jsonvalue) | Gravity.CENTER);
                return true;
            case "91":
                ((VideoView) videoView).playUrl(jsonvalue.toString());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onVideoCommand(String s, JSONObject jsonobject)
    {
        // "initVideo" creates the player if needed and then attaches its views; this method
        // ignores other video commands.
        if ("initVideo".equals(s))
        {
            ((VideoView) videoView).initViews();
            ((VideoView) videoView).updateLayout();
        }
    }

    /**
     * Holds the controller's lock while each held entry goes back through handleCommand in
     * insertion order.
     */
    public final void dispatchPendingCommands()
    {
        synchronized (this) {
            if (pendingCommands != null && !pendingCommands.isEmpty()) {
                for (Map.Entry<String, JsonValue> entry : pendingCommands.entrySet()) {
                    handleCommand(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    // Before the player exists, a non-empty "91" starts initialization; allowed commands are queued
    public final boolean tryHoldCommand(String s, JsonValue jsonvalue)
    {
        // Once the view is initialized, nothing is held and the method returns false.
        if (((VideoView) videoView).isNotInitialized()) {
            if ("91".equals(s) && !TextUtils.isEmpty(jsonvalue.toString())) {
                ((VideoView) videoView).initViews();
                // Returns false so the same "91" goes on into dispatchCommand and starts playback
                // on the new player.
                return false;
            }
            // Names outside the list pass through even before initialization; for example, "14"
            // still sets the gravity, which takes effect when updateLayout later adds the views.
            if (ALLOWED_COMMANDS.contains(s)) {
                pendingCommands.put(s, jsonvalue);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewReady()
    {
        super.onViewReady();
        // Clearing the will-not-draw flag makes the framework call this view's draw, which paints
        // the overlay; it is cleared only when marker exists and is visible.
        if (marker != null && marker.isVisible())
        {
            ((VideoView)getContentView()).setWillNotDraw(false);
        }
        ((VideoView) videoView).updateLayout();
    }

    static
    {
        ALLOWED_COMMANDS = new ArrayList<>();
        ALLOWED_COMMANDS.add("adModel");
        ALLOWED_COMMANDS.add("muted");
        ALLOWED_COMMANDS.add("93");
        ALLOWED_COMMANDS.add("speed");
        ALLOWED_COMMANDS.add("replay");
        // The tracker returned here is not kept; the call runs once, when the class loads.
        AppContextHolder.getInstance().getTracker();
    }
}
