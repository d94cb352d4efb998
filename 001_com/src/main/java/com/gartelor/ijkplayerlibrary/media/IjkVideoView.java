/*
 * setVideoPath stores the path and opens a new IjkMediaPlayer after releasing any old one. The
 * subclass sets options, the stored process flag and super multiple are applied, the listeners are
 * wired and the source is prepared asynchronously. The Surface comes from the texture view's
 * callback and the player from openVideo, in either order: whichever arrives second attaches to
 * the other. mTargetPlaying records whether playing was asked for, so a start before preparation
 * finishes still plays once the player is prepared; completion and pause clear it.
 */
package com.gartelor.ijkplayerlibrary.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A view that plays a stream with ijkplayer onto a TextureRenderView child. Subclasses set the player's options in
 * initMediaPlayer. Live streams only: there is no position to seek to and nothing is buffered ahead.
 */
public abstract class IjkVideoView extends FrameLayout {
    /**
     * Any value other than RENDER_NONE gives setRender the same texture view.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * mMediaPlayer and ijkMediaPlayer hold the same player after openVideo; stopPlayback and
     * release clear only mMediaPlayer.
     */
    public IMediaPlayer mMediaPlayer;
    public IjkMediaPlayer ijkMediaPlayer;
    public boolean mEnableBackgroundPlay;
    private String mPath;
    private TextureRenderView mRenderView;
    private Surface mSurface;
    /**
     * Whether playing was asked for. It is kept across release(false), so a new stream starts if
     * the old one was meant to play.
     */
    private boolean mTargetPlaying;
    /**
     * Kept here so each new player gets these settings in openVideo, not only the current one.
     */
    private boolean mEnableProcess;
    private int mSuperMultiple = 1;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Options of a new player, before its data source is set. */
    public abstract void initMediaPlayer(IjkMediaPlayer ijkMediaPlayer);

    /** The texture view is the one render this view has (RENDER_SURFACE_VIEW draws on it too); RENDER_NONE removes it. */
    public void setRender(int render) {
        // Dropping the old view also drops its surface; the new view's available callback makes
        // the next one.
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
            mSurface = null;
        }
        if (render == RENDER_NONE) {
            return;
        }
        mRenderView = new TextureRenderView(getContext());
        mRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Detaches the player before the surface is released, so the player no longer
                // holds it. Returning true lets the TextureView release the SurfaceTexture.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Wrap-content and centred: TextureRenderView sizes itself from the video size, which the
        // size-changed listener passes on.
        addView(mRenderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        if (mPath == null) {
            return;
        }
        // False keeps mTargetPlaying, so after a change of path playback goes on if it was asked
        // for.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        initMediaPlayer(player);
        player.setEnableProcess(mEnableProcess);
        player.setSuperMultiple(mSuperMultiple);
        // The user's listener runs before start, so it sees the prepared player before playback
        // begins.
        player.setOnPreparedListener(mp -> {
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mTargetPlaying) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            if (mRenderView != null) {
                mRenderView.setVideoSize(width, height);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra));
        player.setOnCompletionListener(mp -> {
            // Cleared so a later preparation does not start playback by itself.
            mTargetPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        // Both fields are set before setDataSource, so getIjkMediaPlayer returns this player even
        // when the source fails.
        ijkMediaPlayer = player;
        mMediaPlayer = player;
        try {
            player.setDataSource(mPath);
        } catch (IOException e) {
            // An unreadable source is reported as MEDIA_ERROR_UNKNOWN with extra 0, and the player
            // is left unprepared.
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        // With no surface yet, onSurfaceTextureAvailable attaches one later.
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.prepareAsync();
    }

    public IjkMediaPlayer getIjkMediaPlayer() {
        return ijkMediaPlayer;
    }

    public void start() {
        // Recorded even with no player, so the next prepared player starts.
        mTargetPlaying = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mTargetPlaying = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** A live stream has no position to seek to: the stream goes on from where it is. */
    public void seekTo(int position) {
    }

    public long getCurrentPosition() {
        // Both position and duration are 0 while there is no player.
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    /** Nothing of a live stream is buffered ahead. */
    public int getBufferPercentage() {
        return 0;
    }

    /** The frame on screen now, or null. */
    public Bitmap getCurrentFrame() {
        // TextureView.getBitmap makes a new bitmap at the view's size; the result is null until
        // the texture is available.
        return mRenderView != null && mRenderView.isAvailable() ? mRenderView.getBitmap() : null;
    }

    public void setEnableProcess(boolean enable) {
        mEnableProcess = enable;
        // Stored for the next player and passed at once to the current ijkMediaPlayer.
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setEnableProcess(enable);
        }
    }

    public void setSuperMultiple(int superMultiple) {
        mSuperMultiple = superMultiple;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSuperMultiple(superMultiple);
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mTargetPlaying = false;
    }

    /**
     * Releases the player; clearTargetState also forgets that playing was asked for. The released player stays what
     * getIjkMediaPlayer gives until the next one opens: callers clear its frame callback after stopping it.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (clearTargetState) {
            mTargetPlaying = false;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        // The player's callbacks read the listeners when they fire, so these may be set before or
        // after setVideoPath.
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
