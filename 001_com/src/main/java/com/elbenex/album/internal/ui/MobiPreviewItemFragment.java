/*
 * Previews one Item, read from the arguments under "args_item", and picks a viewer by MIME type:
 * an ExoPlayer video view, a PDF view, or a zoomable image view. onViewCreated queries the item's
 * content URI for size and date-added to fill the labels, then sets up the viewer. onResume starts
 * video playback or reloads the image, onPause pauses playback, and onDestroyView releases the
 * player and PDF view. In no-touch mode the fragment registers itself with BasePreviewActivity on
 * resume so that key events reach keyEvent, which toggles playback on Enter and seeks with the
 * left and right D-pad keys. The isPlaying flag, shared between keyEvent and the player listener,
 * decides which way Enter toggles.
 */
package com.elbenex.album.internal.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.listener.FragmentKeyEventListener;
import com.elbenex.album.listener.OnFragmentInteractionListener;
import com.elbenex.album.mediaplayer.ExoPlayerManger;
import com.elbenex.album.util.BitmapUtils;
import com.elbenex.album.util.FileUtils;
import com.elbenex.album.util.KeyEventHelper;
import com.elbenex.album.constant.AlbumConstantKt;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.elbenex.album.internal.entity.SelectionSpec;

public class MobiPreviewItemFragment extends Fragment implements FragmentKeyEventListener {

	public Item item;
	public ImageView mobiPlayerIcon;
	public ImageViewTouch image;

	//用于播放视频
	public PlayerView playerView;
	public SimpleExoPlayer player;
	/**
	 * Holds the player listener's last verdict, so Enter pauses when this is true and plays when
	 * it is false.
	 */
	public boolean isPlaying;

	//用于播放pdf文件
	public PDFView pdfView;

	public OnFragmentInteractionListener mListener;

    @Override
    public void keyEvent(KeyEvent event) {
        // Only no-touch mode with a created video player reacts; for images, PDFs or a released
        // player the event is ignored.
        if(AlbumConstantKt.isMobiNotouch() && player != null && mobiPlayerIcon != null){
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER ){
                if(isPlaying){
                    mobiPlayerIcon.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(false);
                }else {
                    mobiPlayerIcon.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                if(KeyEventHelper.isMidPress(event)){
                    // A mid press jumps 60 s and a plain press 30 s; seekTo clamps the target, so
                    // from 20000 ms a 30 s jump left lands at 0.
                    seekTo(player.getCurrentPosition() - 60000, false);
                }else {
                    seekTo(player.getCurrentPosition() - 30000, false);
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                if(KeyEventHelper.isMidPress(event)){
                    seekTo(player.getCurrentPosition() + 60000, true);
                }else {
                    seekTo(player.getCurrentPosition() + 30000, true);
                }
            }
        }
    }

	public MobiPreviewItemFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.d("PreviewItemFragment", "onAttach: " + this);
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("PreviewItemFragment", "onCreate: " + this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("PreviewItemFragment", "onCreateView: " + this);
		return inflater.inflate(R.layout.fragment_mobi_preview_item, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d("PreviewItemFragment", "onViewCreated: " + this);

		Bundle bundle = getArguments();
		item = bundle.getParcelable("args_item");
		// Without an item no viewer is set up, so player and image stay null and onResume and
		// keyEvent do nothing.
		if (item == null) {
			return;
		}
		TextView title = view.findViewById(R.id.tv_mobi_preview_title);
		TextView size = view.findViewById(R.id.tv_mobi_preview_file_size);
		TextView date = view.findViewById(R.id.tv_mobi_preview_file_date);

		ContentResolver resolver = getActivity().getContentResolver();
		String dateTime = "";
		String fileSize = "";
		String fileTitle;
		//获取照片详情
		Uri uri = item.uri;
		// With no URI only a toast is shown and the labels keep their layout text; the viewer
		// setup below still runs.
		if (uri == null) {
			Toast.makeText(getActivity(), getString(R.string.open_detail_fail), Toast.LENGTH_SHORT).show();
		} else {
			Cursor cur = resolver.query(uri, null, null, null, null);
			try {
			if (cur != null &&  cur.moveToFirst()) {
				// Every row overwrites the same two strings, so when the query yields several rows
				// the last row's values are shown.
				do {
					long fileSizeLong = cur.getLong(cur.getColumnIndex(MediaStore.MediaColumns.SIZE));
					// DATE_ADDED is stored in seconds, so it is scaled to milliseconds for Date.
					long dateTimeLong = cur.getLong(cur.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) * 1000L;
					final SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.US);
					dateTime = formatter.format(new Date(dateTimeLong));
					fileSize = FileUtils.FormetFileSize(fileSizeLong);
				} while (cur.moveToNext());
			}
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
            // Orientation 0 puts the size and date on their own line after the label text, and the
            // date keeps only the yyyy-MM-dd part before the space.
            String path  = SelectionSpec.InstanceHolder.INSTANCE.orientation == 0 ? "\n" + fileSize : fileSize;
			fileTitle = SelectionSpec.InstanceHolder.INSTANCE.orientation == 0 && dateTime.contains(" ") ? dateTime.split(" ")[0] : dateTime;
            fileTitle = SelectionSpec.InstanceHolder.INSTANCE.orientation == 0 ? "\n" + fileTitle : fileTitle;
			size.setText(String.format(Locale.US, getResources().getString(R.string.mobi_notouch_file_size), path));
			date.setText(String.format(Locale.US, getResources().getString(R.string.mobi_notouch_file_date), fileTitle));
			// The title is set only for names with exactly one dot: "photo.jpg" shows "photo",
			// while "a.b.jpg" or a name without a dot leaves the title untouched.
			String[] names = item.name.split("\\.");
			if (names.length == 2) {
				title.setText(names[0]);
			}
		}

		if (MimeType.isVideo(item.mimeType)) {
			playerView = view.findViewById(R.id.video_view);
			playerView.setVisibility(View.VISIBLE);
			mobiPlayerIcon = view.findViewById(R.id.mobi_player_play_icon);
			ExoPlayerManger exoPlayerManger = new ExoPlayerManger();
			Context context = getContext();
			exoPlayerManger.mContext = context;
			exoPlayerManger.dataSourceFactory = new DefaultDataSourceFactory(context);
			exoPlayerManger.setVideoUri(item.uri);
			player = exoPlayerManger.create();
			playerView.setPlayer(player);
			// 0 is Player.REPEAT_MODE_OFF, so the video stops at its end and the listener below
			// sees STATE_ENDED.
			player.setRepeatMode(0);
			// 此处设置播放器不获取焦点
			playerView.setFocusable(false);
			playerView.clearFocus();
			// 控制栏不自动隐藏
			playerView.setControllerShowTimeoutMs(0);
			// 避免点屏幕controller消失
			playerView.setControllerHideOnTouch(false);
			// The play icon shows whenever playback has ended or is paused and hides while
			// playing, and isPlaying mirrors that state for keyEvent.
			player.addListener(new Player.EventListener(){
				@Override
				public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
					// 播放结束后图片恢复成播放状态
					if(playbackState == Player.STATE_ENDED || !playWhenReady){
						mobiPlayerIcon.setVisibility(View.VISIBLE);
						isPlaying = false;
					} else {
						mobiPlayerIcon.setVisibility(View.GONE);
						isPlaying = true;
					}
				}
			});
		} else if (MimeType.isPdf(item.mimeType)) {
			pdfView = view.findViewById(R.id.pdf_view);
			pdfView.setVisibility(View.VISIBLE);
			pdfView.fromUri(item.uri).defaultPage(0).pageFitPolicy(FitPolicy.WIDTH).load();
		} else {
			image = view.findViewById(R.id.image_view);
			image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			//获取原图分辨率
			final Point bitmapSize = BitmapUtils.getBitmapSize(item.uri, getActivity());
            SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadImage(getContext(), bitmapSize.x, bitmapSize.y,
                    image, item.getPath());
            // touch
			image.setSingleTapListener(() -> {
				if (mListener != null) {
					mListener.onClick();
				}
			});
		}

	}

    @Override
	public void onResume() {
		super.onResume();
		if(AlbumConstantKt.isMobiNotouch()){
		    // Each fragment makes itself the key receiver on resume, so the last resumed page gets
		    // the key events; the host must be a BasePreviewActivity here.
		    BasePreviewActivity activity = (BasePreviewActivity) getActivity();
            activity.fragmentKeyEventListener = this;
        }
		Log.d("PreviewItemFragment", "onResume: " + this);
		if (null != item) {
			if (MimeType.isVideo(item.mimeType)) {
				if (player != null) {
					// Returning to a video page starts playback at once, and the return skips the
					// image refresh below.
					player.setPlayWhenReady(true);
					return;
				}
			}

			if (image != null) {
				//获取原图宽高
				final Point bitmapSize = BitmapUtils.getBitmapSize(item.uri, getActivity());
				// GIFs are reloaded from the URI through loadGifImage, and still images from the
				// path through loadImage.
				if (MimeType.isGif(item.mimeType)) {
					// 重新刷新图片
                    SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadGifImage(getContext(), bitmapSize.x, bitmapSize.y,
                            image, item.uri);
				} else {
					// 重新刷新图片
                    SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadImage(getContext(), bitmapSize.x, bitmapSize.y,
                            image, item.getPath());
				}
			}
		}
	}

	public void seekTo(long position, boolean isRight) {
		// Forward targets past the duration are clamped to it, and backward targets below zero to
		// 0; for a 90000 ms video at 80000 ms, a 30 s jump right gives 110000, clamped to 90000.
		if(isRight){
			if(position > player.getDuration()){
				position = player.getDuration();
			}
		} else {
			if(position < 0){
				position = 0;
			}
		}
		// Seeks within the current window, so the playlist position stays the same.
		player.seekTo(player.getCurrentWindowIndex(), position);
	}


	@Override
	public void onPause() {
		super.onPause();
		Log.d("PreviewItemFragment", "onPause: " + this);
		if (null != item) {
			if (MimeType.isVideo(item.mimeType)) {
				// A video playing or waiting to play is paused; a paused one is left alone.
				if (player != null && player.getPlayWhenReady()) {
					player.setPlayWhenReady(false);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("PreviewItemFragment", "onDestroy: " + this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("PreviewItemFragment", "onDetach: " + this);
		mListener = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("PreviewItemFragment", "onStart: " + this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("PreviewItemFragment", "onStop: " + this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (image != null) {
			image = null;
		}

		//清空指针
		if (null != item) {
			item = null;
		}

		if(pdfView != null) {
			pdfView.recycle();
		}

		if(player != null) {
			// The player is released and nulled together, so keyEvent and onResume, which both
			// check for null, don't touch a released player.
			player.release();
			player = null;
		}
	}
}
