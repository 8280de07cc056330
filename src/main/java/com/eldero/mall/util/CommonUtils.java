package com.eldero.mall.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.application.MainApplication;
import com.eldero.mall.bean.GoodsMark;
import com.eldero.mall.crypto.CryptoHelper;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.ui.brand.BrandActivity;
import com.eldero.mall.ui.design.DesignActivity;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.main.PuppetActivity;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.notice.NoticeDetialActivity;
import com.eldero.mall.ui.short_video.ShortVideoListActivity;
import com.eldero.mall.widget.CenteredImageSpan;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrabex.lvb.ui.LiveListActivity;
import com.solrabex.lvb.ui.LivePlayerActivity;

import java.io.Closeable;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Random;

/**
 * App-wide helpers: the link router, login token and saved location, number and text formatting,
 * input rules and small view helpers.
 */
public class CommonUtils {

    private static final String LOGIN_TOKEN_KEY = "login_token";

    /**
     * One generator is shared by every randomInt call.
     */
    private static final Random random = new Random();

    // ---------------------------------------------------------------- link router

    /**
     * Opens the target of a server link (banner, shortcut, animation, promotion...) by its
     * template type and link id:
     * <ul>
     * <li>10 goods detail (linkId = goods id), 20 template topic, 30 design topic (linkId = event
     * id), 40 web page (linkId = url; goes through the login check);</li>
     * <li>50 native page by linkId: 10 my orders and 30 red package (both after the login
     * check), 20 program schedule (main tab 2), 40 scan, 50 brand hall, 60 video list, 70 home
     * (main tab 0), 71 cart, 72 mine (main tab 4), 73 category (main tab 1), 74 live rooms;</li>
     * <li>60 in-app notice detail (linkId = notice id);</li>
     * <li>80 live room (linkId = room id; login first when no session is stored).</li>
     * </ul>
     * Template 70 (H5 game) needs the home page's script and is handled by HomeFragment. Unknown
     * codes open nothing.
     *
     * @param requestManager used for the login check
     * @param from           "homeFragment" when the link comes from the home page
     */
    public static void startActivityByType(String linkId, String templetType, Context context,
                                           RequestManager requestManager, String from) {
        startActivityByType(linkId, templetType, context, requestManager, from, null);
    }

    /** As above; title is the notice detail's title (type 60). */
    public static void startActivityByType(String linkId, String templetType, Context context,
                                           RequestManager requestManager, String from, String title) {
        // A null or empty type opens nothing.
        if (StringUtils2.isEmpty(templetType)) {
            return;
        }
        Intent intent = null;
        switch (templetType) {
            case "10":
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id", linkId);
                break;
            case "20":
                intent = new Intent(context, EventActivity.class);
                intent.putExtra("eventId", linkId);
                break;
            case "30":
                intent = new Intent(context, DesignActivity.class);
                intent.putExtra("eventId", linkId);
                break;
            case "40":
                // There is no intent here; the login check and its callback decide what opens, so
                // nothing is started below.
                SessionManager.getInstance().loginWithStoredCredentials(requestManager,
                        new LoginOrWebCallback(context, linkId, from));
                break;
            case "50":
                intent = nativePageIntent(linkId, context, requestManager);
                break;
            case "60":
                intent = new Intent(context, NoticeDetialActivity.class);
                intent.putExtra("nt_id", linkId);
                intent.putExtra("title", title);
                break;
            case "80":
                Bundle bundle = new Bundle();
                bundle.putString("room_id", linkId);
                // A missing customer id or password sends the user to login, carrying the action
                // and the room bundle for the player.
                if (StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))
                        || StringUtils2.isEmpty(SessionManager.getInstance().getCustPwd(context))) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("action", "com.eldero.mall.action.live_player");
                    intent.putExtra("extra", bundle);
                } else {
                    intent = new Intent(context, LivePlayerActivity.class);
                    intent.putExtra("extra", bundle);
                }
                break;
            default:
                break;
        }
        // The intent is null for unknown types, for the login-check branches and for unknown
        // template-50 ids.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The intent for a template-50 link, or null when the link starts a login check instead or
     * its id is unknown.
     */
    private static Intent nativePageIntent(String linkId, Context context, RequestManager requestManager) {
        // A switch on a null String throws NullPointerException, which is why this guard is
        // needed.
        if (linkId == null) {
            return null;
        }
        Intent intent = null;
        switch (linkId) {
            case "10":
                // As with type 40, the callback decides what opens and this method returns null.
                SessionManager.getInstance().loginWithStoredCredentials(requestManager,
                        new LoginOrOrderCallback(context));
                break;
            case "20":
                intent = mainTabIntent(context, 2);
                break;
            case "30":
                SessionManager.getInstance().loginWithStoredCredentials(requestManager,
                        new LoginOrDrawingCallback(context));
                break;
            case "40":
                intent = new Intent(context, CaptureActivity.class);
                break;
            case "50":
                intent = new Intent(context, BrandActivity.class);
                break;
            case "60":
                intent = new Intent(context, ShortVideoListActivity.class);
                break;
            case "70":
                intent = mainTabIntent(context, 0);
                break;
            case "71":
                Bundle extra = new Bundle();
                extra.putBoolean("can_back", true);
                // The fragment is named by a string, so renaming or moving CartFragment breaks
                // this without a compile error.
                extra.putString("clazz", "com.eldero.mall.ui.cart.CartFragment");
                intent = new Intent(context, PuppetActivity.class);
                intent.putExtra("extra", extra);
                break;
            case "72":
                intent = mainTabIntent(context, 4);
                break;
            case "73":
                intent = mainTabIntent(context, 1);
                break;
            case "74":
                intent = new Intent(context, LiveListActivity.class);
                break;
            default:
                break;
        }
        return intent;
    }

    private static Intent mainTabIntent(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    // ---------------------------------------------------------------- login token

    /**
     * The token sent with every request; kept encrypted in the session preferences ("hao24").
     */
    public static void saveLoginToken(Context context, String token) {
        SharedPreferences.Editor editor = SessionManager.getInstance().getPrefs(context).edit();
        // commit writes synchronously, so the token is stored before this returns.
        editor.putString(LOGIN_TOKEN_KEY, CryptoHelper.encrypt(token));
        editor.commit();
    }

    /**
     * "" when no token is saved.
     */
    public static String getLoginToken(Context context) {
        return CryptoHelper.decrypt(SessionManager.getInstance().getPrefs(context)
                .getString(LOGIN_TOKEN_KEY, ""));
    }

    public static void clearLoginToken(Context context) {
        SharedPreferences.Editor editor = SessionManager.getInstance().getPrefs(context).edit();
        // After removal, getLoginToken falls back to its default.
        editor.remove(LOGIN_TOKEN_KEY);
        editor.commit();
    }

    // ---------------------------------------------------------------- saved location

    /**
     * The province chosen by location or by the user, kept encrypted in the "location"
     * preferences; "" when none is saved.
     */
    public static String getSavedProvince() {
        return EncryptedPrefs.getEncrypted(appContext(), "location", "province");
    }

    public static String getSavedCity() {
        return EncryptedPrefs.getEncrypted(appContext(), "location", "city");
    }

    public static void saveProvince(String province) {
        EncryptedPrefs.putEncrypted(appContext(), "location", "province", province);
    }

    public static void saveCity(String city) {
        EncryptedPrefs.putEncrypted(appContext(), "location", "city", city);
    }

    private static Context appContext() {
        return MainApplication.getInstance().getApplicationContext();
    }

    // ---------------------------------------------------------------- numbers and text

    /**
     * A price with the yuan sign and two decimals: 12.5 gives "￥12.50".
     */
    public static String formatCurrency(double amount) {
        return "\uffe5" + formatNumber(amount);
    }

    /**
     * Two decimals: 3 gives "3.00".
     */
    public static String formatNumber(double number) {
        // DecimalFormat rounds half-even, so 0.125 gives "0.12". The decimal separator follows the
        // default locale.
        return new DecimalFormat("0.00").format(number);
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String maskPhoneNumber(String phone) {
        return StringUtils.maskMiddleDigits(phone);
    }

    /**
     * The text before the last separator: ("1,2,3,", ",") gives "1,2,3". Text without the
     * separator is returned as it is.
     */
    public static String substringBeforeLast(String str, String separator) {
        // A null or empty str or separator returns str unchanged, so null stays null.
        if (StringUtils2.isEmpty(str) || StringUtils2.isEmpty(separator)) {
            return str;
        }
        int pos = str.lastIndexOf(separator);
        if (pos == -1) {
            return str;
        }
        return str.substring(0, pos);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Server flags use 1 for yes.
     */
    public static boolean isOne(int value) {
        return value == 1;
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max - min + 1 must be positive. (3, 5) gives 3, 4 or 5, while min > max throws
        // IllegalArgumentException, as does any range wider than an int.
        return min + random.nextInt(max - min + 1);
    }

    public static long currentTimeSeconds() {
        // The result is in whole seconds, rounded down.
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- input rules

    /**
     * One or more of the digits 0-9, nothing else.
     */
    public static boolean isDigitsOnly(String str) {
        // Every input rule calls matches on its argument, so null throws NullPointerException. The
        // "+" makes "" fail.
        return str.matches("[0-9]+");
    }

    /**
     * Exactly two digits, such as a "msale_code" of "05".
     */
    public static boolean isTwoDigits(String str) {
        // "5" and "123" fail; only exactly two digits pass.
        return str.matches("[0-9]{2}");
    }

    /**
     * Only zeros, such as the IMEI "000000000000000" of an emulator.
     */
    public static boolean isAllZeros(String str) {
        // "" fails and "0" passes.
        return str.matches("0+");
    }

    /**
     * The password rule "6-20位字符，包括至少两种以上字母、数字或者半角字符": 6 to 20
     * characters that are not all letters, not all digits and not all other characters.
     */
    public static boolean isValidPassword(String password) {
        // The three lookaheads reject text made only of letters, only of digits or only of other
        // characters. "abcdef" fails, while "abc123" and "ab!@#$" pass. "." does not match line
        // breaks, so text with a newline fails.
        return password.matches("(?![a-zA-Z]+$)(?![0-9]+$)(?![^a-zA-Z0-9]+$).{6,20}");
    }

    /**
     * Only half-width (ASCII) characters, so no Chinese or full-width ones.
     */
    public static boolean isAsciiOnly(String str) {
        // The "*" makes "" pass.
        return str.matches("[\\x00-\\x7F]*");
    }

    /**
     * A mainland resident ID number: 15 digits, or 17 digits followed by a check character
     * (digit or X) that matches the ISO 7064 MOD 11-2 sum of the first 17.
     */
    public static boolean isValidIdCard(String idCard) {
        // The 15-digit form is accepted with no check character.
        if (idCard.matches("[0-9]{15}")) {
            return true;
        }
        if (!idCard.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // For example, seventeen 1s sum the weights to 100, and 100 % 11 = 1, so
        // "111111111111111110" passes.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lowercase x count as X.
        return Character.toUpperCase(idCard.charAt(17)) == checks[sum % 11];
    }

    // ---------------------------------------------------------------- views

    public static void setTextIfNotEmpty(TextView view, String text) {
        if (!StringUtils2.isEmpty(text)) {
            view.setText(text);
        }
    }

    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        if (!StringUtils2.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(defaultText);
        }
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextOrHide(TextView view, String text) {
        if (!StringUtils2.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The app's highlight red.
     */
    public static void setRedTextColor(TextView view) {
        view.setTextColor(Color.parseColor("#F8105C"));
    }

    /**
     * Shows the text with an icon in front of it, the icon centred on the line.
     */
    public static void setPrefixIconText(Context context, String text, TextView view, int iconRes) {
        Drawable drawable = context.getResources().getDrawable(iconRes);
        // ImageSpan draws within the drawable's bounds, so without this the icon would have no
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // "s" is only a placeholder under the span on character 0, and the space keeps the icon
        // off the text.
        SpannableString ss = new SpannableString("s " + text);
        ss.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    /**
     * dp to pixels with the app's display density.
     */
    public static int dipToPx(float dp) {
        return DisplayUtils.dpToPx(appContext(), dp);
    }

    /**
     * Sizes a bottom mark (banner strip) image: the given width, height 0.1736 of it (the
     * 720x125 artwork), stuck to the bottom of its parent. isFrame tells whether the parent is a
     * FrameLayout (else a RelativeLayout).
     */
    public static void setBannerLayout(int width, ImageView markImg, boolean isFrame) {
        // 125 / 720 = 0.1736111, so width 720 gives height 125 and width 1080 gives 187 after
        // truncation.
        int height = (int) (width * 0.1736111f);
        if (isFrame) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM;
            markImg.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            markImg.setLayoutParams(params);
        }
        // FIT_XY stretches the image to fill the fixed box.
        markImg.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Shows the corner marks of a goods image (views mark_left_up, mark_left_down,
     * mark_right_up, mark_right_down in the item); a corner without a mark is hidden. skipCorner
     * names a corner that is used for something else ("leftUp", "leftDown", "rightUp",
     * "rightDown") and is left as it is; "" shows all four.
     */
    public static void showGoodsMarks(GoodsMark mark, View itemView, ImageLoader imageLoader, String skipCorner) {
        // A null mark hides every corner that is not skipped.
        String leftUp = mark == null ? null : mark.getLeftUp();
        String leftDown = mark == null ? null : mark.getLeftDown();
        String rightUp = mark == null ? null : mark.getRightUp();
        String rightDown = mark == null ? null : mark.getRightDown();
        // A null skipCorner, like "", matches no corner and shows all four.
        if (!"leftUp".equals(skipCorner)) {
            showMark((ImageView) itemView.findViewById(R.id.mark_left_up), leftUp, imageLoader);
        }
        if (!"leftDown".equals(skipCorner)) {
            showMark((ImageView) itemView.findViewById(R.id.mark_left_down), leftDown, imageLoader);
        }
        if (!"rightUp".equals(skipCorner)) {
            showMark((ImageView) itemView.findViewById(R.id.mark_right_up), rightUp, imageLoader);
        }
        if (!"rightDown".equals(skipCorner)) {
            showMark((ImageView) itemView.findViewById(R.id.mark_right_down), rightDown, imageLoader);
        }
    }

    private static void showMark(ImageView view, String url, ImageLoader imageLoader) {
        if (StringUtils2.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            imageLoader.displayImage(url, view);
        }
    }

    public static void setListViewHeightByChildren(ListView listView) {
        ListViewUtils.setListViewHeight(listView);
    }

    /**
     * The endless spin of the "loading more" icon.
     */
    public static Animation loadLoadingAnimation(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * Fills layout with an hours : minutes : seconds countdown (cells at children 0, 2 and 4,
     * each with a "value" text, colons at 1 and 3) showing endTime - serverTime, and returns that
     * remaining time in milliseconds; 0 when the end is not after the server time, which leaves
     * the layout empty. Both times are "yyyy-MM-dd HH:mm:ss" from the server, so the device clock
     * plays no part.
     *
     * @param withBackground whether each cell gets the dark cell background
     * @param colonColor     colour of the colons, "" for the default grey
     */
    public static long buildCountdownViews(Context context, boolean withBackground, String colonColor,
                                           LinearLayout layout, String serverTime, String endTime)
            throws ParseException {
        layout.removeAllViews();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A string not in this pattern throws ParseException after the layout has already been
        // cleared.
        long now = dateFormat.parse(serverTime).getTime();
        long end = dateFormat.parse(endTime).getTime();
        if (end <= now) {
            return 0;
        }
        long remain = end - now;
        int margin = (int) context.getResources().getDimension(R.dimen.spike_time_margin);
        // Only the first three entries are shown, as hours, minutes and seconds.
        String[] values = TimeUtils.splitDuration(remain);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < 3; i++) {
            // Inflated with no parent, the item's own layout params are dropped, hence the
            // explicit params below.
            View cell = inflater.inflate(R.layout.spike_time_item, null);
            if (withBackground) {
                cell.setBackgroundResource(R.drawable.spike_time_bg);
            }
            ((TextView) cell.findViewById(R.id.value)).setText(values[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every cell and colon, including the first cell, gets the same left margin.
            params.leftMargin = margin;
            cell.setLayoutParams(params);
            layout.addView(cell);
            // Colons follow only cells 0 and 1, giving the children cell, colon, cell, colon,
            // cell.
            if (i < 2) {
                TextView colon = new TextView(context);
                colon.setText(":");
                // An unknown colour string throws IllegalArgumentException.
                colon.setTextColor(Color.parseColor(StringUtils2.isEmpty(colonColor) ? "#5f595b" : colonColor));
                colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                LinearLayout.LayoutParams colonParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                colonParams.leftMargin = margin;
                colon.setLayoutParams(colonParams);
                layout.addView(colon);
            }
        }
        return remain;
    }

    // ---------------------------------------------------------------- system

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored: nothing useful can be done on a failed close
            }
        }
    }

    /**
     * Calls the number (dashes dropped), from outside any activity.
     */
    public static void callPhone(String number) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission. For example, "0571-1234"
        // gives "tel:05711234". A null number throws NullPointerException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.replace("-", "")));
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext().startActivity(intent);
    }

    /**
     * A &lt;meta-data&gt; string of the application in the manifest (e.g. the channel); "" when
     * absent.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data.
            if (info.metaData == null) {
                return "";
            }
            String value = info.metaData.getString(key);
            // getString gives null for a non-string value, such as a numeric meta-data entry, so
            // that case also returns "".
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hands the session to a web page: the login token as a cookie for the page's host.
     */
    public static void syncCookies(Context context, String url) {
        // createInstance must run before CookieSyncManager.getInstance() below, which throws
        // IllegalStateException otherwise.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is set for this URL, so pages on other hosts do not receive it.
        cookieManager.setCookie(url, "token=" + getLoginToken(context));
        CookieSyncManager.getInstance().sync();
    }
}
