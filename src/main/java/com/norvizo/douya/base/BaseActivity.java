/*
 * A shared screen base. onCreate runs a fixed setup order that subclasses hook into. The class
 * also adds helpers for titles, toasts, starting screens, the soft keyboard, one reused loading
 * dialog and runtime permissions. Between requestPermissions and onRequestPermissionsResult, each
 * callback waits in mPermissionCallbacks under its request code, so both methods share that map.
 * AppManager holds the screen from onCreate until onDestroy.
 */
package com.norvizo.douya.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvizo.douya.R;
import com.norvizo.douya.dialog.LoadingDialog;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.StatusBarUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen. onCreate: setContentView(getLayoutResID()), status bar, ButterKnife bind,
 * the action-bar back view, then initView() and initData(savedInstanceState). The screen is kept in
 * AppManager until destroyed, and has one loading dialog.
 */
public abstract class BaseActivity extends SupportActivity implements IBaseView {

    /**
     * Name of the optional back view of the common action bar (rl_action_bar). It goes through
     * onBackPressedSupport, so screens that set a result on back get it from this view too.
     */
    private static final String ACTION_BAR_BACK_ID = "iv_action_bar_back";

    protected Activity mContext;
    private LoadingDialog mLoadingDialog;
    /**
     * Callbacks waiting for a permission answer, keyed by request code. A second request with the
     * same code, made before the answer arrives, replaces the first callback.
     */
    private final SparseArray<IPermissionCallback> mPermissionCallbacks = new SparseArray<>();

    protected abstract int getLayoutResID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the layout is set, so the screen is in AppManager for the whole setup.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutResID());
        StatusBarUtils.setStatusBar(this, isTranslucentStatusBar(), isStatusBarLightMode());
        // Bound before onContentViewBound, initActionBarBack, initView and initData, so all of
        // them can use the bound fields.
        ButterKnife.bind(this);
        onContentViewBound();
        initActionBarBack();
        initView();
        initData(savedInstanceState);
    }

    /**
     * Called after binding, before initView.
     */
    void onContentViewBound() {
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Dark status-bar icons (for a light status bar).
     */
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Content is drawn under a transparent status bar; the screen pads itself
     * (ScreenUtils.getStatusBarHeight).
     */
    public boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * Whether this screen checks for a new app version when it opens.
     */
    public boolean isDetectVersionUpdate() {
        return false;
    }

    private void initActionBarBack() {
        // getIdentifier returns 0 when no id of that name exists in the app's resources, so such
        // apps skip the lookup. findViewById still returns null when the id exists but this layout
        // has no such view.
        int backId = getResources().getIdentifier(ACTION_BAR_BACK_ID, "id", getPackageName());
        View back = backId != 0 ? findViewById(backId) : null;
        if (back != null) {
            back.setOnClickListener(v -> onBackPressedSupport());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay showing for a destroyed
        // screen.
        hideLoadingDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void setActionBarTitle(int viewId, int stringRes) {
        setActionBarTitle(viewId, getString(stringRes));
    }

    /**
     * Does nothing if viewId is not in the layout or is not a TextView.
     */
    public void setActionBarTitle(int viewId, String title) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    public void showToast(int stringRes) {
        ToastUtil.showToast(this, stringRes);
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * With a null bundle the screen starts with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * Skipped while the screen is finishing. The dialog is built on first use and then reused, and
     * a null message is passed straight to setMessage.
     */
    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this)
                    .setTheme(R.style.dialog_style_loading)
                    .build();
        }
        mLoadingDialog.setMessage(message);
        // A second call while the dialog is showing only changes its message.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showSoftInput(View view) {
        UIUtils.showKeyboard(this, view);
    }

    public void hideSoftInput(View view) {
        UIUtils.hideKeyboard(this, view);
    }

    /**
     * Asks for the permissions not yet granted; the callback gets the granted and denied lists
     * (at once when nothing needs asking).
     */
    public void requestPermissions(int requestCode, IPermissionCallback callback, String... permissions) {
        // Only the permissions not yet granted are asked for. For example, asking for CAMERA and
        // RECORD_AUDIO with CAMERA already granted sends just RECORD_AUDIO, so the later answer
        // lists only RECORD_AUDIO.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the callback runs before this method returns. It gets every
        // asked permission as granted and an empty denied list, and nothing is stored. An empty
        // permissions array takes this path too, with both lists empty.
        if (missing.isEmpty()) {
            List<String> granted = new ArrayList<>();
            for (String permission : permissions) granted.add(permission);
            callback.onPermissions(granted, new ArrayList<>());
            return;
        }
        mPermissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for a code with no stored callback are ignored, including a code that has
        // already been answered.
        IPermissionCallback callback = mPermissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before calling back, so each callback runs once and a new request made inside it
        // can store its own callback.
        mPermissionCallbacks.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result, for example when grantResults is shorter or
            // empty, counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        callback.onPermissions(granted, denied);
    }
}
