/*
 * Drives the tower activity and its static Fiap through consent, login, purchases, order recovery,
 * exit, network checks, price labels and the real-name box. What reached the game is read back as
 * messages under the log tag tower, such as initAccelerometer or pay 1 1. Most tests begin with
 * agreed(), which accepts the consent dialog and waits for the login thread to set Fiap.islogin.
 * Fiap and MiCommplatform keep static state that outlives a test, so reset and unpaid put it back.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.fentavik.tower.tower;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TowerTest {

    /**
     * Login state, session and the pro6used to pro8used flags are static, so each test clears them
     * to avoid inheriting an earlier test's login or purchases.
     */
    @Before
    public void reset() {
        Fiap.islogin = false;
        Fiap.session = null;
        Fiap.pro6used = Fiap.pro7used = Fiap.pro8used = false;
    }

    /**
     * paid decides whether billing and order queries in MiCommplatform report success, so it goes
     * back to unpaid after each test.
     */
    @After
    public void unpaid() {
        MiCommplatform.paid = false;
    }

    /**
     * Runs the activity through create, start and resume and then idles, so the consent dialog is
     * showing; this helper does not agree.
     */
    private static tower start() {
        tower activity = Robolectric.buildActivity(tower.class).setup().get();
        idle();
        return activity;
    }

    /** Starts and agrees, then waits for the login thread's answer. */
    private static tower agreed() {
        tower activity = start();
        // The positive button of the consent dialog agrees; agreeing starts the login.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        awaitLogin();
        return activity;
    }

    /** Lets the login thread answer. */
    private static void awaitLogin() {
        // Polls up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // work the login thread posts back can run. The loop stops as soon as islogin is true, and
        // the assertion fails the test on timeout.
        for (int i = 0; i < 500 && !Fiap.islogin; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(Fiap.islogin);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // The latest alert shown, which may have been dismissed since; tests that care check
        // isShowing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        // String.valueOf turns a missing message into the text null instead of throwing.
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static SharedPreferences orders() {
        // Open-order store: pay_request_ids holds the order id, payNoIndex the item index and
        // payNoItem its label.
        return Base.mActivity.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
    }

    @Test
    public void startReadsOperatorAndAsksConsent() {
        ActivityController<tower> controller = Robolectric.buildActivity(tower.class);
        // The SIM operator is set before setup because creation reads it; 46001 gives operator 3,
        // as in operatorCodes.
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        tower activity = controller.setup().get();
        idle();
        assertSame(activity, Base.mActivity);
        assertEquals(3, Fiap.optor);
        assertTrue(dialog().isShowing());
        assertEquals("确认同意隐私协议和用户协议", String.valueOf(shadowOf(dialog()).getTitle()));
        // Nothing is sent to the game before consent, not even initAccelerometer.
        assertTrue(logs("tower").isEmpty());
    }

    @Test
    public void operatorCodes() {
        start();
        TelephonyManager phone = (TelephonyManager) Base.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each code maps to the number at the same index. Because the operator is changed between
        // calls and each new value is seen, android_operator reads it on every call; an unlisted
        // code such as 310260 gives 0.
        String[] codes = {"46000", "46002", "46007", "898600", "46001", "46003", "310260"};
        int[] operators = {1, 1, 1, 1, 3, 2, 0};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(phone).setSimOperator(codes[i]);
            assertEquals(codes[i], operators[i], tower.fiap.android_operator());
        }
    }

    @Test
    public void agreeStartsSdkAndIsRemembered() {
        tower activity = agreed();
        // Consent is stored under first_key with the value aggree, spelled as written.
        assertEquals("aggree", activity.getSharedPreferences("first_key", Context.MODE_PRIVATE).getString("first_key", null));
        assertFalse(dialog().isShowing());
        assertEquals(List.of("initAccelerometer"), logs("tower"));
        assertEquals(List.of("create"), logs("fad"));

        // A second launch with stored consent shows no dialog (the reset makes assertNull prove
        // it), yet the game is again sent initAccelerometer.
        ShadowLog.clear();
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("initAccelerometer"), logs("tower"));
    }

    @Test
    public void refuseEndsTheProcess() {
        tower activity = start();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Refusal stores an empty string, not null, under first_key, and the process is killed
        // without telling the game anything.
        assertEquals("", activity.getSharedPreferences("first_key", Context.MODE_PRIVATE).getString("first_key", null));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(logs("tower").isEmpty());
    }

    @Test
    public void agreementPagesOpenOverTheConsentDialog() {
        start();
        AlertDialog consent = dialog();
        String[] urls = new String[2];
        // Item 0 opens a page containing privacy_guide and item 1 one containing user_guide, each
        // in a WebViewDialog over the consent dialog, which stays open.
        for (int item = 0; item < 2; item++) {
            shadowOf(consent).clickOnItem(item);
            idle();
            WebViewDialog page = (WebViewDialog) ShadowDialog.getLatestDialog();
            assertTrue(page.isShowing());
            assertTrue(consent.isShowing());
            urls[item] = shadowOf(page.mWebView).getLastLoadedUrl();
        }
        assertTrue(urls[0], urls[0].contains("privacy_guide"));
        assertTrue(urls[1], urls[1].contains("user_guide"));

        WebViewDialog page = (WebViewDialog) ShadowDialog.getLatestDialog();
        // With history, back steps the web view back once and keeps the page open.
        shadowOf(page.mWebView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page.mWebView).getGoBackInvocations());
        assertTrue(page.isShowing());

        shadowOf(page.mWebView).setCanGoBack(false);
        // Without history, a back key down and up pair closes the page and leaves consent showing.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(page.isShowing());
        assertTrue(consent.isShowing());
    }

    @Test
    public void loginFailureRetriesOnlyWhenAsked() throws InterruptedException {
        agreed();
        // miLogin here answers with a random session id, so a changed session proves a new login
        // took place.
        String first = Fiap.session;
        assertTrue(first != null && !first.isEmpty());
        Fiap.islogin = false;
        // Codes -18006 and -1 each show their own message; neither starts a new login on its own.
        Fiap.xmLoginListener.finishLoginProcess(-18006, null);
        idle();
        assertEquals("正在执行，不要重复操作", message());
        Fiap.xmLoginListener.finishLoginProcess(-1, null);
        idle();
        assertEquals("登录失败", message());
        // After 300 ms the session is unchanged, so a retry starts only when the failure dialog's
        // positive button is pressed.
        Thread.sleep(300);
        idle();
        assertEquals(first, Fiap.session);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        awaitLogin();
        assertNotEquals(first, Fiap.session);
    }

    @Test
    public void purchaseUnpaidIsCancelled() {
        agreed();
        // android_pay stores the open order and item index before billing answers; once idled, the
        // unpaid answer shows the cancel message, sends nothing to the game and clears the order
        // id.
        tower.fiap.android_pay(1);
        assertFalse(orders().getString("pay_request_ids", "").isEmpty());
        assertEquals(1, orders().getInt("payNoIndex", -1));
        idle();
        assertEquals("取消购买", message());
        assertTrue(logs("tower").contains("initAccelerometer"));
        assertFalse(logs("tower").contains("pay 1 1"));
        assertTrue(orders().getString("pay_request_ids", "").isEmpty());
    }

    @Test
    public void purchasePaidHandsTheItemToTheGame() {
        agreed();
        MiCommplatform.paid = true;
        tower.fiap.android_pay(1);
        idle();
        assertTrue(logs("tower").contains("pay 1 1"));
        // Item 1 is sold as 2000 coins, as the toast shows, and success clears the stored order
        // id.
        assertEquals("您已成功购买2000金币!", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().getString("pay_request_ids", "").isEmpty());
    }

    @Test
    public void itemsSoldOnceAndItemsThatAskFirst() {
        agreed();
        MiCommplatform.paid = true;
        // Once item 8 is bought, items 6, 7 and 8 all answer that the product is already owned.
        tower.fiap.android_pay(8);
        idle();
        for (int item = 6; item <= 8; item++) {
            tower.fiap.android_pay(item);
            idle();
            assertEquals("您已获得此商品！", message());
        }
        tower.fiap.android_pay(12);
        idle();
        tower.fiap.android_pay(9);
        idle();
        // The prompt shown after item 9 says the three trials are used up.
        assertTrue(message().startsWith("您的三次体验已使用完毕"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        tower.fiap.android_pay(11);
        idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<String> game = logs("tower");
        // Expected order: initAccelerometer, then items 8, 9 and 11, each with count 1; nothing
        // here comes from item 12.
        assertEquals(List.of("initAccelerometer", "pay 8 1", "pay 9 1", "pay 11 1"), game);
        // Accepting a later item-9 prompt hands the game item 10 instead.
        tower.fiap.android_pay(9);
        idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logs("tower").contains("pay 10 1"));
    }

    @Test
    public void payResultMessages() {
        agreed();
        // Each billing result code shows its own message, checked in this order.
        int[] codes = {-102, -18003, -18005, -18006};
        String[] messages = {"您还没有登录，请先登录", "购买失败", "您已经购买过，无需购买", "正在执行，不要重复操作"};
        for (int i = 0; i < codes.length; i++) {
            Fiap.xmPayProcessListener.finishPayProcess(codes[i]);
            idle();
            assertEquals(messages[i], message());
        }
    }

    @Test
    public void checkPayRecoversAPaidOrder() {
        agreed();
        // With no stored order, checkPay changes nothing.
        Fiap.checkPay();
        idle();
        orders().edit().putString("pay_request_ids", "order-1").putInt("payNoIndex", 3)
                .putString("payNoItem", "10680金币").commit();
        // A stored order that is still unpaid is dropped, keys included, and nothing reaches the
        // game.
        Fiap.checkPay();
        idle();
        assertTrue(orders().getAll().isEmpty());
        orders().edit().putString("pay_request_ids", "order-2").putInt("payNoIndex", 2)
                .putString("payNoItem", "4500金币").commit();
        MiCommplatform.paid = true;
        // A paid order hands its stored index to the game with count 1, clears every key, and the
        // toast names the stored label.
        Fiap.checkPay();
        idle();
        assertTrue(orders().getAll().isEmpty());
        assertEquals(List.of("initAccelerometer", "pay 2 1"), logs("tower"));
        assertEquals("您已成功购买4500金币!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesTheActivity() {
        tower activity = agreed();
        // The exit answer, code 10001, finishes the activity and kills the process.
        tower.fiap.exit_game();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void networkCheck() {
        tower activity = start();
        // A connected network is reported by default; with no active network judje_internet
        // returns false and posts a dialog whose positive button opens Wi-Fi settings.
        assertTrue(tower.fiap.judje_internet());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(tower.fiap.judje_internet());
        idle();
        assertEquals("检查不到网络", message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void priceLabels() {
        start();
        // Labels are looked up by item index; asking for item 1 again after item 12 still gives
        // the same label.
        assertEquals("¥6元", tower.fiap.get_price(1));
        assertEquals("¥0.01元", tower.fiap.get_price(12));
        assertEquals("¥6元", tower.fiap.get_price(1));
    }

    @Test
    public void realNameBoxReachesTheGame() {
        start();
        // Works without consent and reports straight to the game as realNameBoxCall true.
        RealNameSystem.showRealNameBox();
        assertEquals(List.of("realNameBoxCall true"), logs("tower"));
    }
}
