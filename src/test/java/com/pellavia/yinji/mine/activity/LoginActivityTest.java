/*
 * Opens LoginActivity the way a signed-out user does, from MainActivity's Mine tab, and signs in
 * three ways against the stub server: by SMS code after a wrong one, by password, and by password
 * with remember-password. The third test puts DeviceKeyStore first among the security providers,
 * so a request for "AndroidKeyStore" gets an in-memory store and AES generator. Keys land by alias
 * in the static KEYS map, so a second LoginActivity reads back the key the first one made. The
 * finally block removes the provider and empties KEYS.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.security.keystore.KeyGenParameterSpec;
import android.widget.TabHost;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import auth.UserSession;
import yinjiserver.Store;

/**
 * Login from the app's start: the Mine tab, tapped signed out, opens the login screen. By SMS code the
 * code is requested from it, a wrong code is refused, and typing the six digits signs in (a new phone
 * is registered); by password, from the screen's password mode. The agreement tick shows its state.
 * A remembered password is kept encrypted and fills the password field when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class LoginActivityTest {

    // Tapping the Mine tab while signed out makes MainActivity start the login screen, and its
    // intent is then built into the activity.
    private static LoginActivity openLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(R.id.fragment_tab_host);
        MineTab.tap(host.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()));
        return MineTab.build(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void smsCodeSignsInANewPhoneOnceAWrongCodeIsRefused() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000123";
        LoginActivity login = openLogin();
        login.etPhone.getEditText().setText(tel);
        // getCurrent() gives the drawable for the present state, so a different instance after the
        // tap shows the tick changed its state.
        Drawable unticked = login.ibSelect.getDrawable().getCurrent();
        MineTab.tap(login.ibSelect);
        assertNotSame(unticked, login.ibSelect.getDrawable().getCurrent());
        MineTab.tap(login.tvGetCode);
        // The server holding a code for this phone means the request went through.
        ServerSession.awaitMain(() -> store.codes.containsKey(tel));

        // Picks a six-digit code that surely differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        login.etCode.setText("000000".equals(store.codes.get(tel).code) ? "111111" : "000000");
        ServerSession.awaitMain(() -> "验证码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the user signed out.
        assertFalse(UserSession.INSTANCE.isLoggedIn());

        // Typing the full code signs in with no button tap, so the wait that follows starts right
        // after.
        login.etCode.setText(store.codes.get(tel).code);
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        assertEquals(store.userByTel(tel).id, GenericPrefsHelper.getValue(login, "userId", ""));
        // newUser on the store's user shows the phone was registered by this sign-in.
        assertTrue(store.userByTel(tel).newUser);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordSignsInFromThePasswordMode() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000125";
        synchronized (store) {
            // The password is set on the store's user under the lock, before the screen opens.
            store.register(tel).password = "pass12345";
        }
        LoginActivity login = openLogin();
        MineTab.tap(login.findViewById(R.id.tv_psw_login));
        assertEquals("密码登录", login.tvLoginTitle.getText().toString());
        login.etPhone.getEditText().setText(tel);
        login.etPwd.setText("pass12345");
        MineTab.tap(login.ibSelect);
        MineTab.tap(login.btnLogin);
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        assertEquals(store.userByTel(tel).id, GenericPrefsHelper.getValue(login, "userId", ""));
    }

    @Test
    public void rememberedPasswordIsKeptEncryptedAndFilledInAgain() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000126";
        synchronized (store) {
            store.register(tel).password = "pass12346";
        }
        // Position 1 puts this provider ahead of the JVM's own, so lookups by the
        // "AndroidKeyStore" name or for an "AES" key generator reach it.
        Security.insertProviderAt(new DeviceKeyStore(), 1);
        try {
            LoginActivity login = openLogin();
            MineTab.tap(login.findViewById(R.id.tv_psw_login));
            login.etPhone.getEditText().setText(tel);
            login.etPwd.setText("pass12346");
            MineTab.tap(login.ibSelect);
            MineTab.tap(login.ibRememberPwd);
            MineTab.tap(login.btnLogin);
            ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
            String saved = (String) GenericPrefsHelper.getValue(login, "password", "");
            // The saved value being non-empty and not holding the plain password is all the test
            // checks of the encryption.
            assertFalse(saved.isEmpty());
            assertFalse(saved.contains("pass12346"));

            // Signs out in memory only; the saved password preference and KEYS stay, so the next
            // screen can decrypt it.
            UserSession.INSTANCE.clearUser();
            // Built straight from an intent, the screen opening a second time.
            LoginActivity again = MineTab.build(new Intent(login, LoginActivity.class));
            assertEquals("pass12346", again.etPwd.getText().toString());
        } finally {
            // Removed by the name that DeviceKeyStore's constructor gives it.
            Security.removeProvider("AndroidKeyStore");
            DeviceKeyStore.KEYS.clear();
        }
    }

    /** The device's "AndroidKeyStore", which the JVM lacks: AES keys made by alias and kept in memory. */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Static, so the key the generator makes is the one the keystore returns, across both
         * LoginActivity instances.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        /**
         * Registers the provider's name and maps the KeyStore type and the AES key generator to
         * the nested classes by class name, which the JCA instantiates on request.
         */
        DeviceKeyStore() {
            super("AndroidKeyStore", 1.0, "test keystore");
            put("KeyStore.AndroidKeyStore", Entries.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Holds secret keys only: certificate lookups give null, certificate and raw-byte entries
         * throw, and load and store do nothing, so a load call succeeds without a file.
         */
        public static final class Entries extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }

        /**
         * Takes its alias from the KeyGenParameterSpec passed to init; initialised any other way,
         * alias stays null and the key is put under null in the HashMap.
         */
        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            /**
             * The cast means init with any other parameter type throws ClassCastException.
             */
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected SecretKey engineGenerateKey() {
                // 32 random bytes give a 256-bit AES key, stored under the alias before it is
                // returned.
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }
    }
}
