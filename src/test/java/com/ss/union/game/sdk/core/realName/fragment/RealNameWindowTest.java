/*
 * Robolectric tests for the real-name window. Each test starts the SDK in one login mode through
 * start and opens the window on a plain Activity through the manager or RealNameManager. It then
 * reads the dialog and its current page through window and page, and drives the form through fill,
 * submit and error. Everything the SDK's global real-name callback reports piles up in global for
 * the whole test, so later assertions also see earlier callbacks. Steps that finish asynchronously
 * are checked through waitFor.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import static com.ss.union.game.sdk.TestSupport.ADULT_ID;
import static com.ss.union.game.sdk.TestSupport.logged;
import static com.ss.union.game.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.TestSupport;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.util.UIUtils;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.realName.LGRealNameManagerImpl;
import com.ss.union.game.sdk.core.realName.RealNameManager;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.state.RealNameState;
import com.ss.union.game.sdk.core.router.account.LoginRealNameSelectFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameWindowTest {
    /**
     * The manager is a shared instance, so tearDown clears the callback that start sets on it and
     * keeps it from outliving the test.
     */
    private final LGRealNameManagerImpl manager = LGRealNameManagerImpl.getInstance();
    /**
     * onSuccess adds two Booleans and onFail adds one Integer code, and nothing clears the list
     * between start calls within one test.
     */
    private final List<Object> global = new ArrayList<>();
    private Activity activity;

    /** Starts the SDK and a game Activity, with the global callback recording into global. */
    private void start(String loginType, boolean award, boolean accountCanClose) throws Exception {
        TestSupport.init(loginType, award, accountCanClose, false);
        // The Activity is built only on the first call, so a test that calls start again reuses
        // the same Activity and fragment manager; the callback is replaced each time but still
        // records into the same list.
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }
        manager.setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo info) {
                global.addAll(List.of(isRealNameValid, isAdult));
            }

            public void onFail(int code, String msg) {
                global.add(code);
            }
        });
    }

    @After
    public void tearDown() {
        manager.setGlobalRealNameAuthCallback(null);
    }

    /**
     * Writes a logged-in account straight into the account preferences, so a dialog-mode start
     * sees user-2; identifyValidated decides whether that account counts as already real-named.
     */
    private void saveAccount(boolean identifyValidated) {
        RuntimeEnvironment.getApplication().getSharedPreferences("lg_account_data", Context.MODE_PRIVATE).edit()
                .putString("open_id", "user-2").putString("login_token", "token-2").putBoolean("identify_validated", identifyValidated).apply();
    }

    private DialogFragment window() {
        // Idling the main looper first runs pending fragment transactions, so a window just shown
        // or dismissed is found, or gone, when looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("lg_operation_dialog");
    }

    private BaseFragment page() {
        DialogFragment window = window();
        // The page is the child fragment held in the dialog's root view, so it changes when the
        // window swaps pages while the dialog stays the same; it is null when no window is
        // showing.
        return window == null ? null : (BaseFragment) window.getChildFragmentManager().findFragmentById(window.getView().getId());
    }

    private void fill(RealNameFragment form, String name, String id) {
        form.nameEdit.setText(name);
        form.idNumberEdit.setText(id);
        // The checkbox is ticked too, so a rejected submit comes down to the name or the ID
        // number.
        form.mCheckbox.setChecked(true);
    }

    private void submit(RealNameFragment form) {
        form.findViewById("lg_real_name_submit").performClick();
    }

    private String error(RealNameFragment form) {
        return ((TextView) form.findViewById("lg_real_name_error")).getText().toString();
    }

    @Test
    public void realNameAuthTakesEachBranch() throws Exception {
        start("no_user", false, false);
        RealNameState.NoLogin.save(true, true);
        manager.realNameAuth(activity);
        RealNameState.NoLogin.save(false, false);
        manager.realNameAuth(activity);
        BaseFragment form = page();
        assertTrue(form instanceof NormalRealNameFragment);
        // 108 is the same type the award test passes to RealNameManager.createRealNameFragment.
        assertEquals(108, form.getArguments().getInt("key_bundle_type"));
        form.close();
        // Closing the page dismisses the whole dialog, not just the page.
        assertNull(window());

        start("dialog", false, false);
        manager.realNameAuth(activity);
        saveAccount(true);
        manager.realNameAuth(activity);
        // Only three Integer codes have reached the callback across both login modes, so none of
        // these calls went through onSuccess, which would have added two Booleans.
        assertEquals(List.of(-5001, -4001, -5001), global);
        // With an account that is not yet validated, the same call opens the normal form instead
        // of reporting a code.
        saveAccount(false);
        manager.realNameAuth(activity);
        assertTrue(page() instanceof NormalRealNameFragment);
        page().close();

        start("dialog", false, true);
        manager.realNameAuth(activity);
        DialogFragment window = window();
        // With accountCanClose set, the first page is a select page rather than the form.
        assertTrue(page() instanceof LoginRealNameSelectFragment);
        page().findViewById("lg_real_name_select_weakness").performClick();
        // Choosing on the select page swaps the page inside the same dialog instead of opening a
        // new window.
        assertSame(window, window());
        assertTrue(page() instanceof RealNameFragment);
        // The close button shows here, whereas the no-login form in the next test hides it.
        assertEquals(View.VISIBLE, page().findViewById("lg_real_name_close").getVisibility());
    }

    @Test
    public void normalFormChecksInputAndRealNamesTheDeviceOrTheAccount() throws Exception {
        start("no_user", false, false);
        manager.realNameAuth(activity);
        RealNameFragment form = (RealNameFragment) page();
        assertEquals(View.GONE, form.findViewById("lg_real_name_close").getVisibility());
        submit(form);
        // An empty name is reported at once, without waitFor, unlike the ID number error below.
        assertEquals("请输入真实姓名", error(form));
        fill(form, "张三", "110105194912310021");
        submit(form);
        // This ID number is reported wrong only after a wait, and the window stays open for
        // another try.
        waitFor(() -> error(form).equals("身份证号码不正确"));
        assertNotNull(window());
        fill(form, "张三", ADULT_ID);
        submit(form);
        // An adult ID real-names the device: the callback gets true for both isRealNameValid and
        // isAdult, the window closes and the no-login state is saved as valid.
        waitFor(() -> !global.isEmpty());
        assertEquals(List.of(true, true), global);
        assertNull(window());
        assertTrue(RealNameState.NoLogin.isRealNameValid());

        start("dialog", false, false);
        // A dialog-mode start with an unvalidated account sends the same form down the account
        // path, and success shows as the account's identify_validated flag turning true.
        saveAccount(false);
        manager.realNameAuth(activity);
        RealNameFragment accountForm = (RealNameFragment) page();
        fill(accountForm, "张三", ADULT_ID);
        submit(accountForm);
        waitFor(LGAccountDataUtil::isIdentifyValidated);
    }

    @Test
    public void awardFormShowsTheAwardReportsItsEventsAndKeepsInputOnTurning() throws Exception {
        start("no_user", true, false);
        // With award on, type 108 yields the award variant of the form.
        assertTrue(RealNameManager.createRealNameFragment(108, true, null) instanceof AwardRealNameFragment);
        RealNameManager.showRealNameWindow(108, null);
        AwardRealNameFragment form = (AwardRealNameFragment) page();
        assertEquals("金币x100", ((TextView) form.findViewById("lg_reward_real_name_reward_name")).getText().toString());
        // Showing the form logs the reward event with the no-account value, since this start has
        // no user.
        assertTrue(logged("ohayoo_sdk_realname_reward", "realname_reward_noaccount"));

        fill(form, "张三", ADULT_ID);
        // The first child is the inflated layout. After the switch to landscape,
        // onConfigurationChanged, called directly with the new configuration, must replace it, yet
        // the typed name, the ID and the ticked box carry over.
        View portrait = ((ViewGroup) form.getView()).getChildAt(0);
        RuntimeEnvironment.setQualifiers("+land");
        form.onConfigurationChanged(activity.getResources().getConfiguration());
        assertTrue(portrait != ((ViewGroup) form.getView()).getChildAt(0));
        assertEquals("张三", form.nameEdit.getText().toString());
        assertEquals(ADULT_ID, form.idNumberEdit.getText().toString());
        assertTrue(form.mCheckbox.isChecked());

        submit(form);
        waitFor(() -> !global.isEmpty());
        // logged matches part of the logged event parameters, so the quotes are part of the JSON
        // text being searched.
        assertTrue(logged("ohayoo_sdk_realname_reward", "\"realname_reward_click\":\"realname_reward_submit\""));
        assertTrue(logged("ohayoo_sdk_realname_reward", "\"realname_reward_result\":\"realname_reward_success\""));
    }

    @Test
    public void keyboardLiftsTheFormAndHidingItScrollsBack() throws Exception {
        start("no_user", false, false);
        manager.realNameAuth(activity);
        RealNameFragment form = (RealNameFragment) page();
        // The decor view is laid out again after each qualifier change so the form can react to
        // its new visible height.
        View decor = form.getWindow().getDecorView();
        // the keyboard takes the lower part of the screen: the window's visible height shrinks
        RuntimeEnvironment.setQualifiers("h200dp");
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Shrinking the height scrolls the form up by 50dp, in pixels as UIUtils.dip2Px converts
        // them.
        assertEquals(UIUtils.dip2Px(50), form.scrollView.getScrollY());
        RuntimeEnvironment.setQualifiers("h470dp");
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Restoring the height scrolls the form back to the top.
        assertEquals(0, form.scrollView.getScrollY());
    }
}
