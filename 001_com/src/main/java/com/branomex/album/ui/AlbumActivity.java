/*
 * Runs the album screen: onCreate wires the top and bottom bars from the shared AppConfig2
 * settings and starts AlbumLoader, either at once or 500 ms later. Each album cursor goes to the
 * path list adapter, and while refreshOnLoad is set a u_2 task is posted with it; refreshUI and
 * showAlbum then show the chosen album in a single MediaSelectionFragment, which is added once and
 * reloaded in place after that. Selection is held in SelectionManager, and updateSelectionState
 * keeps the select-all box, the share and delete labels and the count badge in step with it.
 * Opening an item starts AlbumPreviewActivity for request 23, whose result either finishes this
 * screen with the selected URIs and paths or refreshes the grid. Deletion runs DeleteAction
 * through an observable chain behind a confirm dialog, and its subscriber is held in disposable.
 */
package com.branomex.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.MediaSelectionFragment;
import com.branomex.album.internal.ui.base.BaseViewBindingActivity;

import databinding.AlbumActivityBinding;
import databinding.BottomBarBinding;
import databinding.TopBarBinding;

import config.AppConfig2;

import model.AlbumLoader;
import model.SelectionManager;

import adapter.AlbumPathAdapter;
import adapter.ItemListAdapter;

import views.AlbumPathPresenter;
import views.AlbumPopupMenu;

import utils.DialogUtils;
import utils.ItemActions;

import listener.ConfirmListener;

import handler.ActivityClickListener;
import handler.DeleteAction;
import handler.DeleteResultHandler;

import z7.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class AlbumActivity extends BaseViewBindingActivity implements AlbumLoader.Callbacks, AlbumPathAdapter.OnAlbumPathItemClickListener, MediaSelectionFragment.OnItemClickListener, View.OnClickListener, ItemListAdapter.SelectionListener, ItemListAdapter.PositionListener, AlbumPopupMenu.OnSelectListener {
    /**
     * Configured at the end of onCreate with a weak reference to this activity, the support
     * LoaderManager and this activity as callbacks; onDestroy destroys the loader and clears the
     * callbacks.
     */
    public final AlbumLoader albumLoader = new AlbumLoader();
    public final SelectionManager selectionManager = new SelectionManager(this);
    /**
     * A static singleton, so it outlives this activity. Besides reading settings from it, the
     * activity writes selectedPosition and clears callback on destroy.
     */
    public final AppConfig2 appConfig = AppConfig2.InstanceHolder.INSTANCE;
    /**
     * When false, onAlbumLoad only swaps the path cursor and posts nothing; refreshUI stores its
     * load argument here before restarting the loader.
     */
    public boolean refreshOnLoad = true;
    public View emptyView;
    public View container;
    public View topBar;
    public View bottomBar;
    public AppCompatCheckBox selectAllBox;
    public ImageView backButton;
    public AppCompatTextView shareButton;
    public AppCompatTextView deleteButton;
    public AppCompatImageView filterIcon;
    public Handler mainHandler;
    public MediaSelectionFragment mediaFragment;
    public AlbumPopupMenu popupMenu;
    public String albumName;
    /**
     * The item last opened in the preview, selected again when the preview returns result code
     * 10001.
     */
    public Item pendingItem;
    /**
     * Mirrors the select-all box. updateSelectionState sets it when the count reaches totalCount
     * and clears it when the count drops below lastCount; restoreBackState also clears it.
     */
    public boolean allSelected = false;
    public long lastCount = 0;
    public long totalCount = 0;
    public AlbumPathAdapter albumPathAdapter;
    public AlbumPathPresenter pathPresenter;
    public boolean delayedLoad = false;

    /**
     * Each required view id is passed in turn to i_2.j with the inflated root, bottom bar first
     * and tv_num last. The two bar views are wrapped in their own bindings, and all eight parts
     * form the AlbumActivityBinding. A null result at any step skips every later lookup.
     */
    @Override
    public ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_album, null, false);
        int id = R.id.bottom_bar;
        View bottomBarView = androidx.appcompat.widget.i_2.j(rootView, id);
        if (bottomBarView != null) {
            BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarView);
            id = R.id.cd_finish;
            CardView cdFinish = (CardView) androidx.appcompat.widget.i_2.j(rootView, id);
            if (cdFinish != null) {
                id = R.id.container;
                FragmentContainerView containerView = (FragmentContainerView) androidx.appcompat.widget.i_2.j(rootView, id);
                if (containerView != null) {
                    id = R.id.empty_view;
                    FrameLayout emptyViewLayout = (FrameLayout) androidx.appcompat.widget.i_2.j(rootView, id);
                    if (emptyViewLayout != null) {
                        id = R.id.empty_view_content;
                        TextView emptyViewContent = (TextView) androidx.appcompat.widget.i_2.j(rootView, id);
                        if (emptyViewContent != null) {
                            id = R.id.top_bar;
                            View topBarView = androidx.appcompat.widget.i_2.j(rootView, id);
                            if (topBarView != null) {
                                TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
                                id = R.id.tv_num;
                                TextView tvNum = (TextView) androidx.appcompat.widget.i_2.j(rootView, id);
                                if (tvNum != null) {
                                    return new AlbumActivityBinding((ConstraintLayout) rootView, bottomBarBinding, cdFinish,
                                            containerView, emptyViewLayout, emptyViewContent, topBarBinding, tvNum);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup gave null; for example, a missing cd_finish after a
        // found bottom bar puts cd_finish's resource name in the exception.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁用 后直接结束
        if (!appConfig.enabled) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Used for the delayed load and the posted refresh. onDestroy removes all its pending
        // callbacks, so a delayed start cannot fire after the screen is gone.
        mainHandler = new Handler(Looper.getMainLooper());
        topBar = findViewById(R.id.top_bar);
        backButton = topBar.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        // The tag records the back button's mode: TAG_BACK finishes the screen, while TAG_DELETE,
        // set in onSelectionChanged, leaves selection mode through restoreBackState instead.
        backButton.setTag("TAG_BACK");
        TextView centerTitle = topBar.findViewById(R.id.tv_title);
        centerTitle.setText(R.string.photo_album);
        filterIcon = topBar.findViewById(R.id.iv_right);
        filterIcon.setOnClickListener(this);
        if (appConfig.showFilter) filterIcon.setVisibility(View.VISIBLE);
        else filterIcon.setVisibility(View.GONE);
        albumName = appConfig.albumName;
        bottomBar = findViewById(R.id.bottom_bar);
        shareButton = bottomBar.findViewById(R.id.tv_share);
        deleteButton = bottomBar.findViewById(R.id.tv_delete);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllBox = (AppCompatCheckBox) ((AlbumActivityBinding) getBinding()).bottomBar.selectAllBox;
        // The select-all box is shown and wired only when maxCount is Integer.MAX_VALUE; otherwise
        // it keeps its layout visibility.
        if (appConfig.maxCount == Integer.MAX_VALUE) {
            selectAllBox.setVisibility(View.VISIBLE);
            selectAllBox.setOnClickListener(new ActivityClickListener(this, 0));
        }

        // The finish card is shown only when the config allows deletion; updateSelectionState
        // applies the same rule again together with showCount.
        if (appConfig.canDelete()) {
            ((AlbumActivityBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
            ((AlbumActivityBinding) getBinding()).cdFinish.setOnClickListener(new ActivityClickListener(this, 1));
        } else {
            ((AlbumActivityBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);

        // A fresh LinkedHashSet keeps items in insertion order and ignores duplicates.
        selectionManager.items = new LinkedHashSet<>();

        // The path picker is built only when showPath is set and albumPaths is null or has a
        // length other than one. For example, two paths with showPath true build it, while a
        // single path hides tv_path. Without the picker albumPathAdapter stays null, and each
        // later use checks for that.
        if ((appConfig.albumPaths == null || appConfig.albumPaths.length != 1) && appConfig.showPath) {
            albumPathAdapter = new AlbumPathAdapter(this, null);
            albumPathAdapter.setOnAlbumPathItemClickListener(this);
            pathPresenter = new AlbumPathPresenter(this);
            ((RecyclerView) pathPresenter.binding.recyclerView).setAdapter(albumPathAdapter);
            pathPresenter.adapter = albumPathAdapter;
            pathPresenter.bindPathView((TextView) topBar.findViewById(R.id.tv_path));
        } else {
            TextView tv_path = (TextView) ((AlbumActivityBinding) getBinding()).topBar.pathView;
            tv_path.setVisibility(View.GONE);
        }
        // The loader holds this activity only through a WeakReference, so it does not keep the
        // activity reachable.
        albumLoader.contextRef = new WeakReference<>(this);
        albumLoader.loaderManager = getSupportLoaderManager();
        albumLoader.callbacks = this;
        // With delayedLoad set, the first load starts 500 ms later on the main thread.
        if (appConfig.delayedLoad) {
            mainHandler.postDelayed(albumLoader::startLoading, 500);
        } else {
            albumLoader.startLoading();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onCreate returned early because the config was disabled, disposable, loaderManager
        // and mainHandler were never set, hence the null checks.
        if (disposable != null) {
            disposable.dispose();
        }
        // Loader 1 is destroyed and the loader's callbacks are cleared, so it no longer calls into
        // this destroyed activity.
        LoaderManager loaderManager = albumLoader.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        albumLoader.callbacks = null;
        appConfig.callback=null;
        mediaFragment = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before super, so the caller sees a cancel when back closes the
        // screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        AppConfig2.InstanceHolder.INSTANCE.logger.e("AlbumActivity","onAlbumLoad getCurrentSelection = "+albumLoader.currentPosition);
        // The cursor goes to the path adapter whenever one exists, but the u_2 task is posted to
        // the main handler only while refreshOnLoad is set, so it runs after this callback
        // returns.
        if (albumPathAdapter!=null) albumPathAdapter.swapCursor(cursor);
        if (refreshOnLoad) mainHandler.post(new u_2(this,cursor));
    }

    @Override
    public void onAlbumReset() {
        if (albumPathAdapter!=null) albumPathAdapter.swapCursor(null);
    }

    @Override
    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    @Override
    public void onAlbumPathItemClick(int position) {
        AppConfig2.InstanceHolder.INSTANCE.logger.e("AlbumActivity","onAlbumPathItemClick:"+position);
        // With a path adapter, its cursor is moved to the tapped row to read that album's display
        // name into albumName, and the presenter is updated. refreshUI then restarts the loader
        // and shows the same position; without an adapter only the position is stored before
        // refreshUI runs.
        albumLoader.currentPosition = position;
        if (albumPathAdapter != null) {
            albumPathAdapter.cursor.moveToPosition(position);
            albumName = Album.fromCursor(albumPathAdapter.cursor).getDisplayName(this);
            pathPresenter.onPathSelected(this, albumLoader.currentPosition);
        }
        refreshUI(albumLoader.currentPosition, true);
    }

    @Override
    public void onItemClick(Album album, Item item, int adapterPosition) {
        // A resolved path containing '~' is refused with a toast and no preview opens; a null or
        // empty path passes this check.
        String originUrl = ItemActions.resolvePath(this,item.uri);
        if(!TextUtils.isEmpty(originUrl)&&originUrl.contains("~")){
            Toast.makeText(this,getString(R.string.file_error),Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent2 = new Intent(this, AlbumPreviewActivity.class);
        intent2.putExtra("extra_album", album);
        intent2.putExtra("extra_item", item);
        intent2.putExtra("extra_item_position",adapterPosition);
        // Request code 23 is matched in onActivityResult, and pendingItem is the item that a 10001
        // result selects again.
        startActivityForResult(intent2, 23);
        pendingItem = item;
    }

    @Override
    public void onSelectionChanged() {
        // The first change while the bottom bar is hidden enters selection mode, but only if
        // deletion is allowed: the back button becomes a close icon tagged TAG_DELETE and the bar
        // appears. Later changes only refresh the counts and labels.
        if (bottomBar.getVisibility()!=View.VISIBLE&&appConfig.canDelete()){
            backButton.setImageResource(R.drawable.icon_close);
            backButton.setTag("TAG_DELETE");
            bottomBar.setVisibility(View.VISIBLE);
        }
        updateSelectionState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK reloads the current album. Code 10001 selects
        // pendingItem again, and every other code, RESULT_CANCELED included, empties the
        // selection.
        if (resultCode != RESULT_OK) {
            if (resultCode == 10001) {
                selectionManager.select(pendingItem);
            } else {
                ArrayList<Item> selectedItems = new ArrayList<>();
                selectionManager.reset(selectedItems,0);
            }
            refreshUI(albumLoader.currentPosition,true);
            return;
        }
        // Request 1000 reloads the album, empties the selection and sets the buttons for zero
        // selected.
        if (requestCode == 1000) {
            Log.i("TAG", "delete photo ");
            refreshUI(albumLoader.currentPosition,true);
            ArrayList<Item> selectedItems = new ArrayList<>();
            selectionManager.reset(selectedItems,0);
            updateSelectionState();
        } else if (requestCode == 23) {
            // Applying returns the selection to the caller. The URIs come from getSelectedItems
            // cast to ArrayList<Uri>, and each is resolved to a path in the same order, so the two
            // extras line up index by index before RESULT_OK is set and the screen finishes.
            final boolean isApply = data.getBooleanExtra("extra_result_apply", false);
            if (isApply) {
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                resultBundle.getInt("state_collection_type", 0);
                Intent result = new Intent();
                ArrayList<Uri> selectedUris = new ArrayList<>();
                ArrayList<String> selectedPaths = new ArrayList<>();
                selectedUris.addAll((ArrayList<Uri>) selectionManager.getSelectedItems());
                for (Uri uri : selectedUris) {
                    selectedPaths.add(ItemActions.resolvePath(this, uri));
                }

                result.putParcelableArrayListExtra("extra_result_selection", selectedUris);
                result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
                setResult(RESULT_OK, result);
                finish();
            } else {
                // Without apply, the grid fragment found by its tag redraws its adapter, and a
                // rename also reloads the album. The labels are then updated to match the
                // selection the preview left.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
                if (fragment instanceof MediaSelectionFragment) {
                    ((MediaSelectionFragment) fragment).adapter.notifyDataSetChanged();
                }
                final boolean isRename = data.getBooleanExtra("extra_result_rename", false);
                if (isRename) refreshUI(albumLoader.currentPosition,true);

                updateSelectionState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Share and delete act only on a non-empty selection, and delete asks for confirmation
        // first.
        if (v.getId() == R.id.tv_share) {
            appConfig.logger.e("AlbumActivity", "onClick share");
            ArrayList<Uri> selected = (ArrayList<Uri>) selectionManager.getSelectedItems();
            if (selected.size() > 0) {
                ItemActions.share(this, selected);
            }
        } else if (v.getId() == R.id.tv_delete) {
            appConfig.logger.e("AlbumActivity", "onClick delete");
            ArrayList<Uri> selected = (ArrayList<Uri>) selectionManager.getSelectedItems();
            if (selected.size() > 0) {
                DialogUtils.showConfirm(this, getString(R.string.hint),  getString(R.string.hint_delete),new ConfirmListener() {
                    @Override
                    public void onSureClickListener() {
                        // A delete still running from an earlier confirm is disposed before the
                        // loading dialog shows and the new delete starts.
                        if (disposable != null) disposable.dispose();
                        showLoading(AlbumActivity.this, getString(R.string.deleting));
                        // DeleteAction with the selected URIs is the source. The two
                        // DeleteResultHandler instances, built with 0 and 1, are passed as the
                        // subscriber's first two callbacks, and the subscriber is kept in
                        // disposable.
                        y7.e_2 observable = new f8.b_2<>(new DeleteAction(this, selected))
                                .d(k8.a_2.a)
                                .a(x7.b_2.a());
                        e8.b_2 observer = new e8.b_2<>(
                                new DeleteResultHandler(this, 0),
                                new DeleteResultHandler(this, 1),
                                c8.a_2.b,
                                c8.a_2.c);
                        observable.b(observer);
                        disposable = observer;
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
            }
        } else if (v.getId() == R.id.iv_back) {
            // In selection mode the back button leaves that mode rather than closing the screen.
            if (backButton.getTag() != null && backButton.getTag().toString().equals("TAG_DELETE")) {
                restoreBackState();
            } else {
                finish();
            }

        } else if (v.getId() == R.id.iv_right) {
            // The popup is built once and reused. It opens at the top end corner; for example,
            // with a 144 px top bar it sits 36 px in and 204 px down.
            if (popupMenu == null) {
                popupMenu = new AlbumPopupMenu(this);
                popupMenu.setOnSelectListener(this);
            }
            popupMenu.showAtLocation(filterIcon, Gravity.TOP | Gravity.END, 36, topBar.getMeasuredHeight() + 60);
        }
    }

    @Override
    public void onPositionChanged(int i) {
        // The chosen position is written to the shared config before the loader restarts.
        appConfig.selectedPosition = i;
        albumLoader.restartLoading(null);
    }

    public final void showAlbum(Album album) {
        // Only an 'all' album with zero items swaps the grid for the empty view; an empty album of
        // any other kind still shows the grid.
        if (album.isAll() && album.count == 0L) {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The fragment is looked up by tag before one is added, so after recreation the
            // fragment the FragmentManager restored is reused instead of being added twice. This
            // call does not pass the album to a reused fragment.
            if (mediaFragment == null) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment mFragmentContent = fm.findFragmentByTag("MediaSelectionFragment");
                if (mFragmentContent == null) {
                    MediaSelectionFragment mMediaSelectionFragment = new MediaSelectionFragment();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("extra_album", album);
                    mMediaSelectionFragment.setArguments(arguments);
                    mediaFragment = mMediaSelectionFragment;
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.container, mediaFragment, "MediaSelectionFragment");
                    ft.commit();
                } else {
                    mediaFragment = (MediaSelectionFragment) mFragmentContent;

                }
            } else {
                // Once a fragment is held, switching albums reloads it in place: its media loader
                // is destroyed, set up again and then loads the new album.
                AppConfig2.InstanceHolder.INSTANCE.logger.e("MediaSelectionFragment", "selectedAlbum.getCount = " + album.count);
                mediaFragment.album = album;
                mediaFragment.mediaLoader.destroy();
                mediaFragment.mediaLoader.init(mediaFragment.getActivity(), mediaFragment, true);
                mediaFragment.mediaLoader.load(album);
            }
        }
    }

    /**
     * Leaves selection mode: the back icon and tag are restored, the grid is made non-selectable
     * and taken out of edit mode, the bottom bar is hidden and allSelected is cleared. The
     * selection set is left as it is.
     */
    public final void restoreBackState() {
        backButton.setImageResource(R.drawable.icon_back);
        backButton.setTag("TAG_BACK");
        if (mediaFragment != null) mediaFragment.adapter.setSelectable(false);
        bottomBar.setVisibility(View.GONE);
        allSelected = false;
        if (mediaFragment != null) mediaFragment.setEditMode(false);
    }

    /**
     * Restarts the loader, then, when a path adapter exists, moves the adapter's current cursor to
     * newCurrentSelection and shows that album from it within this call.
     */
    public final void refreshUI(int newCurrentSelection, boolean load) {
        appConfig.logger.e("AlbumActivity","refreshUI");
        this.refreshOnLoad = load;
        this.albumLoader.restartLoading(null);
        this.albumLoader.currentPosition = newCurrentSelection;
        if (albumPathAdapter != null) {
            albumPathAdapter.cursor.moveToPosition(newCurrentSelection);
            Album selectedAlbum = Album.fromCursor(albumPathAdapter.cursor);
            showAlbum(selectedAlbum);
        }
    }

    public final void setDefaultButtonText() {
        shareButton.setText(R.string.button_share_default);
        shareButton.setEnabled(true);
        deleteButton.setText(R.string.button_delete_default);
        deleteButton.setEnabled(true);
    }
    /**
     * selectedCount is the format argument of both button strings, and both buttons are enabled.
     */
    public final void updateButtonText(long selectedCount) {
        shareButton.setEnabled(true);
        shareButton.setText(getString(R.string.button_share, selectedCount));
        deleteButton.setEnabled(true);
        deleteButton.setText(getString(R.string.button_delete, selectedCount));
    }
    public final void updateSelectionState() {
        // The select-all box is updated first: while allSelected, a count below lastCount unchecks
        // it; otherwise a count equal to totalCount checks it.
        int selectedCount = selectionManager.getSelectedCount();
        if (allSelected) {
            if (selectedCount < lastCount) {
                selectAllBox.setChecked(false);
                allSelected = false;
            }
        } else if (selectedCount == totalCount) {
            selectAllBox.setChecked(true);
            allSelected = true;
        }
        // Zero selected disables both buttons with default text. One selected shows the count
        // unless maxCount is 1 and lockedSelection is off, in which case both buttons get enabled
        // default labels. Two or more selected always show the count.
        if (selectedCount == 0) {
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.button_share_default));
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.button_delete_default));
        } else if (selectedCount == 1) {
            if (appConfig.lockedSelection || appConfig.maxCount != 1) {
                updateButtonText(selectedCount);
            } else {
                setDefaultButtonText();
            }
        } else {
            updateButtonText(selectedCount);
        }

        // The badge shows the selected count over maxCount, so 3 of 9 gives 3/9. It is hidden
        // unless deletion is allowed and showCount is set.
        if (appConfig.canDelete()&&appConfig.showCount){
            ((AlbumActivityBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
            ((AlbumActivityBinding) getBinding()).tvNum.setText(selectedCount+"/"+appConfig.maxCount);
        }else {
            ((AlbumActivityBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }
    }
    /**
     * Subscriber of the latest delete, disposed before the next delete and in onDestroy.
     */
    public b_2 disposable;
}
