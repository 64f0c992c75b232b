/*
 * Connects the game to the MiCommplatform game-center SDK for privacy consent, login, in-app
 * purchase and exit, and starts the MiMoNewSdk ad layer. Create reads the SIM operator and runs
 * YingShi. Once the user consents, qudaoHandler message 7 starts the SDK, logs in and creates ads.
 * A purchase goes android_pay → payLogic → doPay → xmPayhandler → miUniPay, and the result code
 * returns through xmPayProcessListener to iapHandler, which grants the item. The steps share
 * static fields (INDEX, itemID, amount, charge_code, the pro flags) and a SharedPreferences record
 * of the pending order, which checkPay can settle later.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cn.fentavik.tower.tower;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;

public class Fiap implements tower.LifeCycle {
    String localPrice;
    ArrayList<String> sku_list;
    /**
     * Filled and read only by get_price, which looks entries up by 1-based item number.
     */
    ArrayList<String> price_list;

    /**
     * Must run before get_price, which appends to price_list. It also caches the operator code in
     * the static optor and starts the consent check that gates login and ads.
     */
    public void Create() {
        Log.e("create", "create");
        optor = android_operator();
        sku_list = new ArrayList<>();
        price_list = new ArrayList<>();
        this.allSwitch();
        this.YingShi();
    }

    public void Start() {
    }

    public void Resume() {
    }

    public void Pause() {
    }

    public void Stop() {
    }

    public void Restart() {
    }

    public void Destory() {
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void allSwitch() {
    }

    public static final String TAG = "Tower";
    public static final int ID_PAYMENT = 10000;
    /**
     * 1-based item number of the purchase in progress. The pay handlers and the pending-order
     * cache read it, and iapHandler remaps 9 and 12 before granting.
     */
    public static int INDEX = 0;
    /**
     * Item tables are indexed by item number minus one, so slot 0 is item 1. Empty strings in
     * _products, all_price and pay_code_qudao mark item numbers 4, 5 and 10.
     */
    public static String[] _products = new String[]{"2000金币", "4500金币", "10680金币", "", "", "双倍经验", "双倍金币", "超值大礼包", "狂暴攻击", "", "碾压攻击", "限时特惠"};
    public static String[] all_price = new String[]{"6", "12", "25", "", "", "30", "30", "30", "30", "", "30", "0.01"};
    public static String[] pay_code_mm = new String[]{"30000806054803", "30000806054804", "30000806054805", "", "", "30000806054802", "30000806054801", "30000806054806", "30000806054808", "", "30000806054809", "30000806054807",};
    public static String charge_code = "";
    public static int qihu_price = 0;
    public static int[] qihu_allprice = new int[]{6, 12, 25, 0, 0, 30, 30, 30, 30, 30, 0};
    public static String[] pay_code_lt = new String[]{"003", "004", "005", "", "", "002", "001", "006", "008", "", "009", "007",};
    public static String[] pay_code_dx = new String[]{"5160214", "5160213", "5160212", "", "", "5160215", "5160210", "5160211", "TOOL7", "", "TOOL8", "",};
    /**
     * One-time items 6, 7 and 8. When a flag is set, android_pay answers a repeat purchase with
     * message 5 instead of paying.
     */
    public static boolean pro6used = false;
    public static boolean pro7used = false;
    public static boolean pro8used = false;
    public static String itemID = "";
    public static String amount = "";
    public static String payment_method_SendData = "";
    public static String fentavik_url = "http://s.game.example/qhtPayments.php";

    public static String udid;
    public static String get_unpost_data;
    public static String session;
    public static String channelID;
    public static String orderID;
    public static String appid = "motaa";
    public static String phone;
    /**
     * Product codes that android_pay copies into charge_code, which doPay turns into the MiBuyInfo
     * product code.
     */
    public static String[] pay_code_qudao = new String[]{"cn.fentavik.tower.2000coin", "cn.fentavik.tower.4500coin", "cn.fentavik.tower.10680coin", "", "", "cn.fentavik.tower.doubleexp", "cn.fentavik.tower.doublecoin", "cn.fentavik.tower.biggift", "cn.fentavik.tower.kuangbao", "", "cn.fentavik.tower.nianya", ""};

    /**
     * Fills itemID and amount from table slot 11 but sets INDEX to 12, the 1-based number that
     * iapHandler message 7 grants as Base.pay(9, 1).
     */
    public void BuytimeBox() {
        INDEX = 12;
        Log.e("BuytimeBox INDEX IS", "" + INDEX);
        itemID = _products[11];
        amount = all_price[11];
        iapHandler.sendEmptyMessage(4);
    }
    /**
     * Purchase entry by 1-based item number. iap must be 1..12 or the table lookups throw.
     * Example: iap 2 sets amount "12", itemID "4500金币" and charge_code
     * "cn.fentavik.tower.4500coin", then reaches payLogic.
     */
    public void android_pay(int iap) {
        INDEX = iap;
        Log.e("android_pay INDEX", "" + INDEX);
        amount = all_price[INDEX - 1];
        itemID = _products[INDEX - 1];
        Log.e("INDEX", "" + INDEX);

        charge_code = pay_code_qudao[INDEX - 1];
        payment_method_SendData = "小米";
        // Because && binds tighter than ||, each clause pairs an item with its own flag. An owned
        // item 6, 7 or 8 shows the already-owned notice.
        if (INDEX == 6 && pro6used || (INDEX == 7 && pro7used) || (INDEX == 8 && pro8used)) {
            iapHandler.sendEmptyMessage(5);
        } else {
            // Items 9 and 11 first show a confirmation dialog (message 8), whose buy button calls
            // payLogic.
            if (INDEX == 9 || INDEX == 11) {
                iapHandler.sendEmptyMessage(8);
            } else {
                payLogic();
            }
        }
    }

    public boolean android_61switch() {
        return false;
    }

    public static boolean isFirst=false;

    public static boolean isFirstGame(){
        return isFirst;
    }
    public static int optor;// 移动1 电信2 联通3 未知0
    /**
     * Shows the agreement dialog until consent is stored. Consent is saved as "aggree" under key
     * "first_key" in prefs file "first_key", and the check compares against that exact spelling,
     * so later launches go straight to message 7.
     */
    public static void YingShi()
    {
        final SharedPreferences sharedPreferences = Base.mActivity.getSharedPreferences("first_key", Context.MODE_PRIVATE);
        String agreed = sharedPreferences.getString("first_key", "");
        if(!agreed.equals("aggree"))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(Base.mActivity,android.R.style.Theme_Holo_Light_Dialog);
            builder.setTitle("确认同意隐私协议和用户协议");

            builder.setItems(new String[] { "隐私协议", "用户协议" },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // keep the dialog open after an item is clicked
                            try {
                                // AlertDialog's superclass is Dialog, which declares mShowing.
                                // Clearing that field by reflection is how an item click keeps the
                                // dialog up. A reflection failure is only printed.
                                Class c = dialog.getClass().getSuperclass();
                                Field showingField = c.getDeclaredField("mShowing");
                                showingField.setAccessible(true);
                                showingField.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Item 0 opens the privacy page and item 1 opens the user agreement,
                            // each in a WebViewDialog.
                            if(which==0) {
                                WebViewDialog wvd = new WebViewDialog(Base.mActivity, "http://www.game.example/website/privacy_guide_hw.html?game=%u9B54%u5854&qudao=mi");
                                wvd.show();
                            }else{
                                WebViewDialog wvd = new WebViewDialog(Base.mActivity, "http://www.game.example/website/user_guide.html?game=%u9B54%u5854&qudao=xm");
                                wvd.show();

                            }
                        }
                    });
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // commit() writes synchronously, so consent is stored before the SDK startup
                    // below begins.
                    sharedPreferences.edit().putString("first_key", "aggree").commit();

                    try {
                        // Sets mShowing back to true so that cancel() really closes the dialog the
                        // item handler kept open.
                        Class c = dialogInterface.getClass().getSuperclass();
                        Field showingField = c.getDeclaredField("mShowing");
                        showingField.setAccessible(true);
                        showingField.set(dialogInterface, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialogInterface.cancel();

                    // Consent given: message 7 starts the SDK, login and ads.
                    qudaoHandler.sendEmptyMessage(7);

                }
            }).setNegativeButton("拒绝",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Refusal clears the stored value and ends the process, so the game does not
                    // continue without consent.
                    sharedPreferences.edit().putString("first_key", "").commit();
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            });
            AlertDialog dialog = builder.create();
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }else
            {

                qudaoHandler.sendEmptyMessage(7);
            }
    }

    /**
     * When 1, a successful login (XMhandler 30000) resets it to 0 and resumes doPay with the
     * current itemID, charge_code and amount.
     */
    public static int payNeedLogin = 0;

    /**
     * Handler() without a Looper binds to the thread that initializes this static field, and every
     * case below runs there.
     */
    public static Handler qudaoHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 点击退出
                    // miAppExit runs the SDK's exit flow. Only result code 10001 finishes the
                    // activity and kills the process; any other code leaves the game running.
                    MiCommplatform.getInstance().miAppExit(Base.mActivity,
                            new OnExitListner() {
                                public void onExit(int code) {
                                    if (code == 10001) {
                                        Base.mActivity.finish();
                                        android.os.Process.killProcess(android.os.Process.myPid());

                                    }
                                }
                            });
                    break;
                case 7:                    //同意协议
                    // This case runs only after agreement, so the SDK permission request,
                    // onUserAgreed, login and ad startup all wait for consent.
                    MiCommplatform.getInstance().requestPermission(Base.mActivity);
                    MiCommplatform.getInstance().onUserAgreed(Base.mActivity);

                    Base.initAccelerometer();
                    login();
                    //广告代码
                    MiMoNewSdk.init(Base.mActivity, APP_ID, "cn.fentavik.tower.mi",
                            new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(Fad.istest).build(),
                            new IMediationConfigInitListener() {
                                @Override
                                public void onSuccess() {
                                    // mediation config init success
                                    Log.d("TAG", "mediation config init success");
                                    // Ads are created only after the mediation config succeeds. On
                                    // failure the code only writes a log line.
                                    Base.ad.Create();
                                }

                                @Override
                                public void onFailed(int errorCode) {
                                    // mediation config init failed
                                    Log.d("TAG", "mediation config init failed");
                                }
                            });
                    break;
            }
        }
    };


    private static final String APP_ID = "YOUR_MI_APP_ID";

    /**
     * Receives login results posted by xmLoginListener: 30000 is success, 40000 is failure, 70000
     * means a login is already running. Case 80000 expects a Boolean in msg.obj.
     */
    private static Handler XMhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30000:
                    islogin = true;
                    // Resumes a purchase that was deferred until login. The flag is reset first,
                    // so the purchase resumes once.
                    if(payNeedLogin==1)       {
                        payNeedLogin=0;
                        doPay(itemID, itemID, charge_code,
                                amount);
                    }
                    break;
                case 40000:
                    islogin = false;
                    // The failure dialog's OK button calls login again.
                    new AlertDialog.Builder(Base.mActivity).setTitle("提示").setMessage("登录失败")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    login();
                                }
                            }).create().show();
                    break;
                case 70000:
                    showMessage("提示", "正在执行，不要重复操作");
                    break;
                case 80000:
                    boolean login = (Boolean) msg.obj;
                    if (!login) {
                        showMessage("提示", "已经登录了");
                    }
                    break;
            }
        }
    };

    public static boolean islogin = false;

    /**
     * Calls miLogin on a new worker thread. The result arrives in xmLoginListener, which posts to
     * XMhandler instead of showing UI itself.
     */
    private static void login() {
        Thread thread = new Thread(){
            public void run(){
                MiCommplatform.getInstance().miLogin(Base.mActivity,
                        xmLoginListener);

            }
        };
        thread.start();
    }

    public static OnLoginProcessListener xmLoginListener = new OnLoginProcessListener() {
        public void finishLoginProcess(int code, MiAccountInfo account) {
            // Code 0 stores the account and its session id before signalling success. -18006 means
            // a login is already in progress, and any other code counts as failure.
            if (code == 0) {
                /**
                 * 处理登录成功的状况
                 */
                accountInfo = account;
                session = accountInfo.getSessionId();
                XMhandler.sendEmptyMessage(30000);
            } else if (-18006 == code) {
                /**
                 * 开发者处理登录操作正在进行中的状况
                 */
                XMhandler.sendEmptyMessage(70000);
            } else {
                /**
                 * 开发者处理登录失败的状况
                 */
                XMhandler.sendEmptyMessage(40000);
            }
        }
    };

    /**
     * Purchase UI and granting: 7 grants, 6 sets one-time flags, 5 reports an owned item, 3
     * reports failure, 2 forwards to 7, 0 shows the no-network dialog and 8 asks for confirmation.
     */
    public static Handler iapHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    Log.e("buyOk", "bUYINDEX:" + INDEX);
                    // Item numbers are remapped before Base.pay: INDEX 9 is granted as 10 and
                    // INDEX 12 as 9. All others pass through, so item 3 becomes Base.pay(3, 1).
                    if (INDEX == 9) {
                        Base.pay(10, 1);
                    } else if (INDEX == 12) {
                        Base.pay(9, 1);
                    } else {
                        Base.pay(INDEX, 1);
                    }

                    Toast.makeText(Base.mActivity, "您已成功购买" + itemID + "!", Toast.LENGTH_SHORT).show();
                    // Message 6 is queued after Base.pay, so one-time flags are set only after the
                    // grant has run.
                    iapHandler.sendEmptyMessage(6);
                    break;
                case 6:
                    if (INDEX == 6) {
                        pro6used = true;
                    }
                    if (INDEX == 7) {
                        pro7used = true;
                    }
                    // Buying item 8 also marks items 6 and 7, so android_pay then refuses all
                    // three.
                    if (INDEX == 8) {
                        pro6used = true;
                        pro7used = true;
                        pro8used = true;
                    }
                    break;
                case 5:
                    showMessage("提示", "您已获得此商品！");
                    break;
                case 3:
                    showMessage("提示", "支付失败！");
                    break;
                case 2:
                    iapHandler.sendEmptyMessage(7);
                    break;
                case 0:
                    // Sent by judje_internet. The Settings button opens the system Wi-Fi settings.
                    new AlertDialog.Builder(Base.mActivity)
                            .setTitle("提示")
                            .setMessage("检查不到网络")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    Base.mActivity.startActivity(intent);

                                }
                            }).setNegativeButton("取消", null).create().show();
                    break;
                case 8:
                    new AlertDialog.Builder(Base.mActivity)
                            .setTitle("提示")
                            .setMessage("您的三次体验已使用完毕，点击购买按钮消费30元即可获得“" + itemID + "”,点击取消回到游戏！")
                            .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    payLogic();
                                }
                            }).setNegativeButton("取消", null).create().show();
            }
        }
    };

    public static void showMessage(String title, String message) {
        new AlertDialog.Builder(Base.mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null).create().show();
    }

    public void exit_game() {
        qudaoHandler.sendEmptyMessage(0);
    }

    /**
     * Posts doPay to the UI thread with the static itemID, charge_code and amount, which
     * android_pay or BuytimeBox set beforehand.
     */
    public static void payLogic() {

            Base.mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    doPay(itemID, itemID, charge_code,
                            amount);


                }
            });

    }

    void complain(String message) {
        Log.e(TAG, "tca2 Error: " + message);
    }

    private void initSDK(){

    }
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(Base.mActivity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Returns true when Base reports connectivity. Otherwise it shows the no-network dialog
     * (iapHandler 0) and returns false.
     */
    public boolean judje_internet() {
        boolean net_state_OK = false;
        if (Base.is_can_internet(Base.mActivity)) {
            net_state_OK = true;
        } else {
            iapHandler.sendEmptyMessage(0);
        }
        return net_state_OK;
    }

    /**
     * Appends the 12 labels on each call and reads index price - 1, which always lands in the
     * first batch. Example: get_price(3) returns "¥25元". A price of 0 throws.
     */
    public String get_price(int price) {
        price_list.add("¥6元");
        price_list.add("¥12元");
        price_list.add("¥25元");
        price_list.add("¥n元");
        price_list.add("¥n元");
        price_list.add("¥30元");
        price_list.add("¥30元");
        price_list.add("¥30元");
        price_list.add("¥30元");
        price_list.add("￥n元");
        price_list.add("¥30元");
        price_list.add("¥0.01元");
        localPrice = price_list.get(price - 1);
        return localPrice;
    }

    private void payInDx() {

    }


    public static void sendData(){ }


    /**
     * Maps the SIM operator string to the optor scale: "46000", "46002", "46007" or "898600" give
     * 1, "46001" gives 3, "46003" gives 2, and null or anything else gives 0.
     */
    public int android_operator() {
        int optor = 0;
        String iNumeric = ((TelephonyManager) Base.mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (iNumeric != null) {
            if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007") || iNumeric.equals("898600")) {
                optor = 1;
            } else if (iNumeric.equals("46001")) {
                optor = 3;
            } else if (iNumeric.equals("46003")) {
                optor = 2;
            }
        }


        return optor;
    }
    public static MiAccountInfo accountInfo;

    /**
     * Handles both the request (ID_PAYMENT carrying a MiBuyInfo) and the SDK's result codes. Each
     * result code, success or not, clears the cached pending order. ID_PAYMENT keeps it so
     * checkPay can look it up.
     */
    public static Handler xmPayhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what != ID_PAYMENT) {
                removeCacheRequestId();
            }
            switch (msg.what) {
                // Code 0 is success and leads to the grant in iapHandler message 7.
                case 0:
                    iapHandler.sendEmptyMessage(7);
                    break;

                case -102:
                    showMessage("提示", "您还没有登录，请先登录");
                    break;

                // Codes -12 and -18004 both show the cancel notice.
                case -12:
                case -18004:
                    showMessage("提示", "取消购买");
                    break;

                case -18003:

                    showMessage("提示", "购买失败");
                    break;

                case -18006:
                    /**
                     * 开发者处理订单正在进行中的状况
                     */
                    showMessage("提示", "正在执行，不要重复操作");

                    break;

                case -18005:
                    showMessage("提示", "您已经购买过，无需购买");
                    break;
                case ID_PAYMENT:
                    // do payment
                    MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;

                    // An exception from miUniPay is only printed. No result code then arrives, so
                    // the cached order stays.
                    try {
                        MiCommplatform.getInstance().miUniPay(Base.mActivity, buyInfo,
                                xmPayProcessListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {

    }

    public static OnPayProcessListener xmPayProcessListener = new OnPayProcessListener() {
        public void finishPayProcess(int code) {
            // Forwards the raw result code so that result handling runs on xmPayhandler's thread.
            xmPayhandler.sendEmptyMessage(code);
        }
    };

    // 创建支付信息
    public static MiBuyInfo createMiBuyInfo(String code, int count) {
        // Uses a random UUID as the order id, so each call makes a new order. checkPay later
        // queries the SDK with that id.
        MiBuyInfo miBuyInfo = new MiBuyInfo();

        miBuyInfo.setProductCode(code);
        miBuyInfo.setCount(count);
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());

        return miBuyInfo;
    }
    /**
     * Only payCode and itemName are used: payCode becomes the product code. The order id, itemName
     * and current INDEX are cached before the request is posted, so a record remains if no result
     * comes back.
     */
    public static void doPay(String itemName, String itemID, String payCode, String amount) {
        MiBuyInfo miBuyInfo = createMiBuyInfo(payCode, 1);
        addRequestIdToCache(miBuyInfo.getCpOrderId(), itemName, INDEX);
        xmPayhandler.sendMessage(xmPayhandler.obtainMessage(ID_PAYMENT,
                miBuyInfo));
    }

    /**
     * Settles a cached pending order. With no order id it only logs. Otherwise it restores itemID
     * and queries the SDK. Only "TRADE_SUCCESS" with a stored index grants through iapHandler 7.
     * Any query result clears the cache, while onError leaves it for a later check.
     */
    public static void checkPay(){
        SharedPreferences sharedPreferences = Base.mActivity.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
        String orderId = sharedPreferences.getString("pay_request_ids","");
        // -1 means no item index was stored.
        final int index = sharedPreferences.getInt("payNoIndex",-1);
        if(orderId.isEmpty()){
            Log.e("getPayDetail", "checkPay: no pay to check");
        }
        else{
            itemID =sharedPreferences.getString("payNoItem","");
            MiCommplatform.getInstance().queryOrderStatus(orderId, new QueryOrderCallback() {
                @Override
                public void queryResult(String s) {
                    if(s.equals("TRADE_SUCCESS")){
                        if(index > -1){
                            INDEX = index;
                            iapHandler.sendEmptyMessage(7);
                        }
                    }
                    removeCacheRequestId();
                }

                @Override
                public void onError(int i) {

                }
            });
        }
    }
    /**
     * Keeps one pending order; each call overwrites the order id, item index and item name.
     */
    private static void addRequestIdToCache(String requstId, String itemName, int itemIndex){
        final SharedPreferences shared = Base.mActivity.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
        shared.edit().putString("pay_request_ids",requstId).commit();
        shared.edit().putInt("payNoIndex",itemIndex).commit();
        shared.edit().putString("payNoItem",itemName).commit();
    }

    /**
     * Removes all three keys that addRequestIdToCache writes.
     */
    public static void removeCacheRequestId(){
        final SharedPreferences shared = Base.mActivity.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
        shared.edit().remove("pay_request_ids").commit();
        shared.edit().remove("payNoIndex").commit();
        shared.edit().remove("payNoItem").commit();
    }

}
