/*
 * Runs a media album screen. AlbumLoader calls onAlbumLoad with a cursor of albums, which feeds
 * the optional album path list and, when reloadAlbums is set, picks the first album for showAlbum.
 * showAlbum creates or reuses a SimpleMediaSelectionFragment in the container. Selection changes
 * from that fragment switch the screen into a delete mode with a bottom bar whose share and delete
 * buttons act on the URIs held by SelectionManager. Deletes run through an object kept in
 * deleteDisposable while a loading view is shown. Results from AlbumPreviewActivity and from
 * deletion refresh the album or hand the selection back, and the static AlbumFilter.keyword
 * narrows what is listed.
 */
package com.branomex.album.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.SimpleMediaSelectionFragment;
import com.branomex.album.internal.ui.base.BaseViewBindingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import adapter.AlbumPathAdapter;
import adapter.AlbumPathCallbacks;
import callback.ActionClickListener;
import callback.DeleteAllCallback;
import callback.DeleteSelectedCallback;
import callback.DeleteTask;
import common.AlbumFilter;
import databinding.ActivitySimpleAlbumBinding;
import databinding.BottomBarBinding;
import databinding.TopBarBinding;
import listener.ConfirmListener;
import model.AlbumLoader;
import model.SelectionManager;
import popup.AlbumPathPresenter;
import popup.AlbumPopupMenu;
import settings.AppConfig2;
import task.DeleteAllTask;
import util.DialogUtils;
import util.ItemActions;
import util.PressFeedbackListener;

/**
 * Serves as the listener for the loader, the path list, the selection fragment, view clicks and
 * the popup menu, so these events all work on the shared fields below.
 */
public class SimpleAlbumActivity extends BaseViewBindingActivity implements AlbumLoader.Callbacks, AlbumPathAdapter.OnAlbumPathItemClickListener,
        SimpleMediaSelectionFragment.Listener, View.OnClickListener, AlbumPathCallbacks.OnPositionChangedListener, AlbumPathCallbacks.OnResetListener,
        AlbumPopupMenu.OnSelectListener {
    public static final int NONE = 0;
    public final AlbumLoader albumLoader = new AlbumLoader();
    public AlbumPathAdapter albumPathAdapter;
    public SimpleMediaSelectionFragment mediaSelectionFragment;
    public final SelectionManager selectionCollection = new SelectionManager(this);
    public final AppConfig2 config = AppConfig2.ConfigHolder.instance;
    public AlbumPathPresenter albumPathPresenter;
    public ImageView backButton;
    public AppCompatImageView rightButton;
    /**
     * When true, the next onAlbumLoad takes the first album from the cursor and shows it; it
     * starts true so the first load fills the screen, and refreshAlbum overwrites it.
     */
    public boolean reloadAlbums = true;
    public String albumTitle;
    public Album currentAlbum;
    public AlbumPopupMenu popupMenu;
    public View topBar;
    public View bottomBar;
    public AppCompatTextView shareButton, deleteButton;
    public AppCompatCheckBox selectAllCheckBox;
    public boolean allSelected = false;
    public View container;
    public View emptyView;
    public View deleteAllView;
    /**
     * Together with totalCount, compared against the live selection count in updateSelectionState
     * to check or uncheck the select-all box.
     */
    public long lastSelectedCount = 0;
    public long totalCount = 0;
    /**
     * Holds the observer of the delete that is running, so a new confirmation or onDestroy
     * disposes the earlier one.
     */
    public z7.b_2 deleteDisposable;
    /**
     * Kept so onDestroy can dismiss it and so its key listener can reach the dialog's focused
     * view.
     */
    public Dialog deleteDialog;

    @Override
    public void onAlbumLoad(Cursor cursor) {
        AppConfig2.ConfigHolder.instance.logger.log("AlbumActivity", "onAlbumLoad getCurrentSelection = " + albumLoader.currentPosition + " isReloadAlbums=" + reloadAlbums);
        // The adapter is null when the path list is turned off in onCreate, so only the screen
        // content is updated then.
        if (albumPathAdapter != null) {
            albumPathAdapter.setCursor(cursor);
        }
        if (reloadAlbums) {
            // The UI work is posted to the main looper, so it runs after this callback returns,
            // even when the callback is already on the main thread.
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        if (cursor != null && cursor.getCount() > 0) {
                            // The first row is always the one shown here; e.g. with three albums
                            // and currentPosition 2, row 0 is still chosen.
                            cursor.moveToFirst();
                            currentAlbum = Album.fromCursor(cursor);
                            showAlbum(currentAlbum);
                        } else {
                            // A null or empty cursor means no albums: delete mode is left and the
                            // empty view replaces the container.
                            exitDeleteMode();
                            emptyView.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onAlbumPathItemClick(int position) {
        AppConfig2.ConfigHolder.instance.logger.log("AlbumActivity", "onAlbumPathItemClick:" + position);
        // The position is stored first so that updatePath and refreshAlbum both work on the tapped
        // row.
        albumLoader.currentPosition = position;
        if (albumPathAdapter != null) {
            albumPathAdapter.cursor.moveToPosition(position);
            currentAlbum = Album.fromCursor(albumPathAdapter.cursor);
            albumTitle = currentAlbum.getDisplayName(this);
            albumPathPresenter.updatePath(this, albumLoader.currentPosition);
        }
        // Runs even without a path adapter, which reloads the loader and sets reloadAlbums to
        // true.
        refreshAlbum(albumLoader.currentPosition, true);
    }

    @Override
    public void onSelect(Album album, String keyword) {
        // Only the keyword is used; the album passed by the popup is ignored.
        applyFilter(keyword);
    }

    @Override
    public void onReset() {
        if (albumPathAdapter != null) {
            // Drops the adapter's cursor so the path list holds no rows until the next load.
            albumPathAdapter.setCursor(null);
        }
    }

    @Override
    public void onPositionChanged(int pageIndex) {
        // The page index goes into the shared config before the reload is requested.
        config.pageIndex = pageIndex;
        albumLoader.reload(null);
    }

    // Inflates activity_simple_album and binds its required child views.
    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_simple_album, null, false);
        // id is reassigned before each lookup, so when one returns null the exception below names
        // that view; e.g. a layout lacking tv_num fails with the resource name of tv_num.
        int id = R.id.bottom_bar;
        View bottomBarView = androidx.appcompat.widget.i_2.j(root, id);
        if (bottomBarView != null) {
            BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarView);
            id = R.id.cd_finish;
            CardView cdFinish = (CardView) androidx.appcompat.widget.i_2.j(root, id);
            if (cdFinish != null) {
                id = R.id.container;
                FragmentContainerView containerView = (FragmentContainerView) androidx.appcompat.widget.i_2.j(root, id);
                if (containerView != null) {
                    id = R.id.deleteAll;
                    LinearLayout deleteAll = (LinearLayout) androidx.appcompat.widget.i_2.j(root, id);
                    if (deleteAll != null) {
                        id = R.id.empty_view;
                        FrameLayout emptyViewLayout = (FrameLayout) androidx.appcompat.widget.i_2.j(root, id);
                        if (emptyViewLayout != null) {
                            id = R.id.empty_view_content;
                            TextView emptyViewContent = (TextView) androidx.appcompat.widget.i_2.j(root, id);
                            if (emptyViewContent != null) {
                                id = R.id.top_bar;
                                View topBarView = androidx.appcompat.widget.i_2.j(root, id);
                                if (topBarView != null) {
                                    TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
                                    id = R.id.tv_num;
                                    TextView tvNum = (TextView) androidx.appcompat.widget.i_2.j(root, id);
                                    if (tvNum != null) {
                                        return new ActivitySimpleAlbumBinding((ConstraintLayout) root, bottomBarBinding, cdFinish,
                                                containerView, deleteAll, emptyViewLayout, emptyViewContent, topBarBinding, tvNum);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the config disabled, the activity returns RESULT_CANCELED and finishes before
        // touching any view.
        if (!config.enabled) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        topBar = findViewById(R.id.top_bar);
        backButton = topBar.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        // The tag tells the two roles of this button apart: onClick exits delete mode on
        // TAG_DELETE and finishes on TAG_BACK.
        backButton.setTag("TAG_BACK");

        ((TextView) topBar.findViewById(R.id.tv_title)).setText(R.string.photo_album);
        rightButton = topBar.findViewById(R.id.iv_right);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.GONE);
        albumTitle = config.defaultTitle;

        bottomBar = findViewById(R.id.bottom_bar);
        shareButton = bottomBar.findViewById(R.id.tv_share);
        deleteButton = bottomBar.findViewById(R.id.tv_delete);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllCheckBox = (AppCompatCheckBox) ((ActivitySimpleAlbumBinding) getBinding()).bottomBar.selectAll;
        // Select-all is shown only when selection is unbounded, that is maxSelectable equals
        // Integer.MAX_VALUE.
        if (config.maxSelectable == Integer.MAX_VALUE) {
            selectAllCheckBox.setVisibility(View.VISIBLE);
            selectAllCheckBox.setOnClickListener(new ActionClickListener(this, 1));
        }
        if (config.canDelete()) {
            ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
            ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setOnClickListener(new ActionClickListener(this, 0));
        } else {
            ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }


        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        deleteAllView = findViewById(R.id.deleteAll);
        deleteAllView.setOnClickListener(this);
        deleteAllView.setOnTouchListener(new PressFeedbackListener());
        // The selection starts empty; a LinkedHashSet keeps insertion order and ignores a
        // duplicate item.
        selectionCollection.items = new LinkedHashSet<>();
        // The path list is built only when showAlbumPath is set and filters is not exactly one
        // entry; e.g. null filters with showAlbumPath true shows it, one filter hides the path
        // text.
        if (!(config.filters != null && config.filters.length == 1) && config.showAlbumPath) {
            albumPathAdapter = new AlbumPathAdapter(this, null);
            albumPathAdapter.setOnAlbumPathItemClickListener(this);
            albumPathPresenter = new AlbumPathPresenter(this);
            ((RecyclerView) albumPathPresenter.binding.recyclerView).setAdapter(albumPathAdapter);
            albumPathPresenter.adapter = albumPathAdapter;
            albumPathPresenter.bind(topBar.findViewById(R.id.tv_path));
        } else {
            ((ActivitySimpleAlbumBinding) getBinding()).topBar.pathText.setVisibility(View.GONE);
        }

        // The loader receives its context, held weakly, plus the loader manager and this callback
        // target before start() begins loading.
        albumLoader.context = new WeakReference<>(this);
        albumLoader.loaderManager = getSupportLoaderManager();
        albumLoader.callbacks = this;
        albumLoader.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending delete so its callbacks do not run on this destroyed activity.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        LoaderManager loaderManager = albumLoader.loaderManager;
        if (loaderManager != null) {
            // Loader id 1 is destroyed through the same manager handed to AlbumLoader in onCreate.
            loaderManager.destroyLoader(1);
        }
        // Both callback references are cleared so later loader or config events do not reach this
        // activity.
        albumLoader.callbacks = null;
        config.callbacks = null;
        mediaSelectionFragment = null;
    }

    @Override
    public void onBackPressed() {
        // Back first clears an active search keyword and stays on screen; only with no keyword
        // does it return RESULT_CANCELED and close.
        if (!TextUtils.isEmpty(AlbumFilter.keyword)) {
            applyFilter(null);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mediaSelectionFragment != null) {
            // On release of the MENU key, the focused grid cell is clicked, acting as a select
            // key.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU
                    && mediaSelectionFragment.recyclerView.getFocusedChild() != null) {
                mediaSelectionFragment.recyclerView.getFocusedChild().performClick();
            }
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                // The same MENU release opens the delete-all dialog when the delete-all view has
                // focus; the event still passes on to the default dispatch.
                if (deleteAllView.isFocused()) {
                    showDeleteDialog();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void showDeleteDialog() {
        // On confirm, any earlier delete is disposed, a loading view is shown, and DeleteAllTask
        // runs with two DeleteAllCallback instances built with 0 and 1.
        deleteDialog = DialogUtils.createConfirmDialog(this, null, getString(R.string.hint_delete), Color.GRAY, Color.BLUE, new ConfirmListener() {
            @Override
            public void onSureClickListener() {
                if (deleteDisposable != null) {
                    deleteDisposable.dispose();
                }

                showLoading(SimpleAlbumActivity.this, getString(R.string.deleting));

                y7.e_2 observable = new f8.b_2<>(DeleteAllTask.INSTANCE).d(k8.a_2.a).a(x7.b_2.a());
                e8.b_2 observer = new e8.b_2<>(new DeleteAllCallback(this, 0), new DeleteAllCallback(this, 1), c8.a_2.b, c8.a_2.c);
                observable.b(observer);
                // Stored so a later confirmation or onDestroy can dispose it.
                deleteDisposable = observer;
            }

            @Override
            public void onCancelClickListener() {

            }
        });
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                AppConfig2.ConfigHolder.instance.logger.log("AlbumActivity", "dialogInterface keyEvent = " + keyEvent);
                // Inside the dialog, a MENU release clicks whichever button has focus; returning
                // false lets the dialog also handle the key as usual.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        if (deleteDialog != null) {
                            View focusView = deleteDialog.getCurrentFocus();
                            if (focusView != null) {
                                focusView.performClick();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    public final void showAlbum(Album album) {
        // An "all" album with zero items means the device has nothing to show, so only the empty
        // view is visible.
        if (album.isAll() && album.count == 0) {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (mediaSelectionFragment == null) {
                // This local FragmentManager shadows the field of the same name, which is why the
                // field is reached through this. below.
                FragmentManager mediaSelectionFragment = getSupportFragmentManager();
                Fragment fragment = mediaSelectionFragment.findFragmentByTag("SimpleMediaSelectionFragment");
                // The first call either creates the fragment with the album as its argument under
                // a fixed tag, or adopts one already registered with that tag, e.g. after the
                // activity is recreated.
                if (fragment == null) {
                    this.mediaSelectionFragment = new SimpleMediaSelectionFragment(null);
                    Bundle args = new Bundle();
                    args.putParcelable("extra_album", album);
                    this.mediaSelectionFragment.setArguments(args);
                    androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(mediaSelectionFragment);
                    transaction.f(R.id.container, this.mediaSelectionFragment, "SimpleMediaSelectionFragment");
                    transaction.i();
                } else {
                    this.mediaSelectionFragment = (SimpleMediaSelectionFragment) fragment;
                }
            } else {
                AppConfig2.ConfigHolder.instance.logger.log("MediaSelectionFragment", "selectedAlbum.getCount = " + album.count);
                // Later calls reuse the fragment: its media loader is reset, reattached and
                // pointed at the new album.
                mediaSelectionFragment.album = album;
                mediaSelectionFragment.mediaLoader.reset();
                mediaSelectionFragment.mediaLoader.attach(mediaSelectionFragment.getActivity(), mediaSelectionFragment, true);
                mediaSelectionFragment.mediaLoader.load(album);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            config.logger.log("AlbumActivity", "onClick share");
            ArrayList<Uri> selected = (ArrayList) selectionCollection.getSelectedItems();
            // Sharing happens only when at least one URI is selected.
            if (selected.size() > 0) {
                ItemActions.share(this, selected);
            }
        } else if (v.getId() == R.id.tv_delete) {
            config.logger.log("AlbumActivity", "onClick delete");
            ArrayList<Uri> selected = (ArrayList) selectionCollection.getSelectedItems();
            if (selected.size() > 0) {
                DialogUtils.confirm(this, getString(R.string.hint), getString(R.string.hint_delete), new ConfirmListener() {
                    @Override
                    public void onSureClickListener() {
                        if (deleteDisposable != null) {
                            deleteDisposable.dispose();
                        }
                        showLoading(SimpleAlbumActivity.this, getString(R.string.deleting));
                        // The delete works on the selection list captured when the button was
                        // tapped, not on the selection at confirmation time.
                        y7.e_2 observable = new f8.b_2<>(new DeleteTask(this, selected)).d(k8.a_2.a).a(x7.b_2.a());
                        e8.b_2 observer = new e8.b_2<>(new DeleteSelectedCallback(this, 0), new DeleteSelectedCallback(this, 1), c8.a_2.b, c8.a_2.c);
                        observable.b(observer);
                        deleteDisposable = observer;
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
            }
        } else if (v.getId() == R.id.iv_back) {
            // The back button clears a keyword first, then leaves delete mode if the tag is
            // TAG_DELETE, and only otherwise finishes.
            if (!TextUtils.isEmpty(AlbumFilter.keyword)) {
                applyFilter(null);
            } else {
                if (backButton.getTag() != null && backButton.getTag().toString().equals("TAG_DELETE")) {
                    exitDeleteMode();
                } else {
                    finish();
                }
            }
        } else if (v.getId() == R.id.iv_right) {
            if (popupMenu == null) {
                popupMenu = new AlbumPopupMenu(this);
                popupMenu.setOnSelectListener(this);
            }
            // The popup is anchored top-end, 36 pixels from the edge and the top bar's measured
            // height plus 60 pixels down.
            popupMenu.showAtLocation(rightButton, Gravity.TOP | Gravity.END,
                    36, topBar.getMeasuredHeight() + 60);
        } else if (v.getId() == R.id.deleteAll) {
            showDeleteDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1000 is handled as a finished deletion: the current album reloads and the
            // selection is emptied.
            if (requestCode == 1000) {
                //delete photos result
                Log.i("TAG", "delete photo ");
                refreshAlbum(albumLoader.currentPosition, true);
                selectionCollection.replaceSelection(new ArrayList<>(), 0);
                updateSelectionState();
            } else if (requestCode == 23) {
                // When the preview was applied, the selected URIs and their resolved paths are
                // returned to the caller and this screen closes.
                if (data.getBooleanExtra("extra_result_apply", false)) {
                    Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                    int originType = resultBundle.getInt("state_collection_type", 0);
                    //关闭预览界面之后，返回选择的媒体信息
                    Intent result = new Intent();
                    ArrayList<Uri> selected = (ArrayList) selectionCollection.getSelectedItems();
                    ArrayList<String> selectedPath = new ArrayList<>();
                    for (Uri uri : selected) {
                        selectedPath.add(ItemActions.getPath(this, uri));
                    }
                    result.putParcelableArrayListExtra("extra_result_selection", selected);
                    result.putStringArrayListExtra("extra_result_selection_path", selectedPath);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("SimpleMediaSelectionFragment");
                    // When the preview was not applied, the grid redraws to reflect selection
                    // changes made in the preview, and a rename triggers a full reload.
                    if (fragment instanceof SimpleMediaSelectionFragment) {
                        ((SimpleMediaSelectionFragment) fragment).adapter.notifyDataSetChanged();
                    }
                    boolean needRefresh = data.getBooleanExtra("extra_result_rename", false);
                    if (needRefresh) {
                        //文件重命名
                        refreshAlbum(albumLoader.currentPosition, true);
                    }
                    //更新选中数量
                    updateSelectionState();
                }
            }
        } else {
            // Any result other than RESULT_OK lands here: 10001 drops only the previewed item from
            // the selection, every other code clears the selection, and both reload the current
            // album.
            if (resultCode == 10001) {
                selectionCollection.remove(currentItem);
            } else {
                selectionCollection.replaceSelection(new ArrayList<>(), 0);
            }
            refreshAlbum(albumLoader.currentPosition, true);
        }
    }

    @Override
    public void onItemClick(Album album, Item item, int position) {
        String path = ItemActions.getPath(this, item.contentUri);
        // The preview opens when the path is empty or has no "~"; e.g. a path of "/a/b~1.jpg"
        // shows the file error toast instead.
        if (TextUtils.isEmpty(path) || (!TextUtils.isEmpty(path) && !path.contains("~"))) {
            Intent intent = new Intent(this, AlbumPreviewActivity.class);
            intent.putExtra("extra_album", album);
            intent.putExtra("extra_item", item);
            intent.putExtra("extra_item_position", position);
            startActivityForResult(intent, 23);
            // Remembered so that result code 10001 in onActivityResult can remove this item from
            // the selection.
            currentItem = item;
        } else {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public SelectionManager getSelectionManager() {
        return selectionCollection;
    }


    // update bottom toolbar and selected count text view
    @Override
    public void onSelectionChanged() {
        // The first change while the bottom bar is hidden enters delete mode, but only when
        // deletion is allowed.
        if (bottomBar.getVisibility() != View.VISIBLE && config.canDelete()) {
            //切换至删除模式
            backButton.setImageResource(R.drawable.icon_close);
            backButton.setTag("TAG_DELETE");
            bottomBar.setVisibility(View.VISIBLE);
        }
        updateSelectionState();
    }

    public final void refreshAlbum(final int positon, final boolean reload) {
        config.logger.log("AlbumActivity", "refreshUI");
        // With reload true, the coming onAlbumLoad shows the first album again after the reload
        // finishes.
        reloadAlbums = reload;
        albumLoader.reload(null);
        albumLoader.currentPosition = positon;
        if (albumPathAdapter != null) {
            // The album at the given row of the adapter's current cursor is shown at once, before
            // the reload delivers a new cursor.
            albumPathAdapter.cursor.moveToPosition(positon);
            currentAlbum = Album.fromCursor(albumPathAdapter.cursor);
            showAlbum(currentAlbum);
        }
    }

    /**
     * 选中文件
     */
    public Item currentItem;


    /**
     * 文件过滤
     */
    public final void applyFilter(String filter) {
        // A null or empty keyword ends filtering and shows delete-all again; any other keyword
        // hides it.
        if (TextUtils.isEmpty(filter)) {
            deleteAllView.setVisibility(View.VISIBLE);
        } else {
            deleteAllView.setVisibility(View.GONE);
        }
        // The keyword is static, so it stays in force for the loader until it is cleared.
        AlbumFilter.keyword = filter;
        albumLoader.reload(null);
    }

    public final void resetBottomButtons() {
        shareButton.setText(R.string.button_share_default);
        shareButton.setEnabled(true);
        deleteButton.setText(R.string.button_delete_default);
        deleteButton.setEnabled(true);
    }

    /**
     * Both labels carry the count; e.g. a count of 3 is formatted into button_share and
     * button_delete.
     */
    public final void updateBottomButtons(long count) {
        shareButton.setEnabled(true);
        shareButton.setText(getString(R.string.button_share, count));
        deleteButton.setEnabled(true);
        deleteButton.setText(getString(R.string.button_delete, count));
    }

    public final void updateSelectionState() {
        int count = selectionCollection.getSelectedCount();
        // Select-all unchecks when the count drops below lastSelectedCount, and checks when a
        // not-all selection reaches totalCount; e.g. totalCount 5 with 5 selected checks it.
        if (allSelected) {
            if (count < lastSelectedCount) {
                selectAllCheckBox.setChecked(false);
                allSelected = false;
            }
        } else {
            if (count == totalCount) {
                selectAllCheckBox.setChecked(true);
                allSelected = true;
            }
        }
        // Zero selected disables both buttons and restores their default labels.
        if (count == 0) {
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.button_share_default));
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.button_delete_default));
        } else if (count == 1) {
            // A single item in single-pick mode, with maxSelectable 1 and singleItemHidden false,
            // keeps the default labels enabled; otherwise the labels show the count.
            if (!config.singleItemHidden && config.maxSelectable == 1) {
                resetBottomButtons();
            } else {
                updateBottomButtons(count);
            }
        } else {
            updateBottomButtons(count);
        }
        // The counter card shows count over maximum, e.g. "2/9", only when deletion is allowed and
        // showCount is set.
        if (config.canDelete()) {
            if (config.showCount) {
                ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
                ((ActivitySimpleAlbumBinding) getBinding()).tvNum.setText(count + "/" + config.maxSelectable);
            } else {
                ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setVisibility(View.GONE);
            }
        } else {
            ((ActivitySimpleAlbumBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }

    }

    /**
     * Undoes the delete mode that onSelectionChanged enters, restoring the back icon and tag and
     * hiding the bottom bar and checkboxes; the selection itself is left as it is.
     */
    public final void exitDeleteMode() {
        backButton.setImageResource(R.drawable.icon_back);
        backButton.setTag("TAG_BACK");
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.setDeleteMode(false);
        }
        bottomBar.setVisibility(View.GONE);
        allSelected = false;

        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.setCheckVisible(false);
        }

    }

}
