/*
 * Three tests in Mine → 设置 → 地址管理. The first fills NewAddressActivity, checks its labels and
 * hints, and picks an area through MineTab.pickArea. It is refused once for a ten-digit phone,
 * then saves, after which the Store holds the address with its three area names. The second stops
 * the stub server before MainActivity starts and waits for the view model's pac JSON anyway, then
 * restarts the server on the same port and picks an area. The third seeds a default and a second
 * address and deletes the second.
 */
package com.pellavia.yinji.mine.activity;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.AddressActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.MineTab;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import yinjiserver.Store;
import yinjiserver.YinjiServer;

/**
 * Mine → settings → 地址管理 → 新建: the area is picked province → city → district from the pac-code
 * file the app loads at its start (the bundled one when the server's can't be had) and the address
 * is stored with all three; the screen's back button closes it. An address other than the default is
 * deleted through its confirm popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class AddressTest {

    @Test
    public void aNewAddressIsStoredDownToItsDistrict() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000021");
        NewAddressActivity add = openNewAddress(MineTab.openMine());
        assertNotNull(MineTab.find(add.getWindow().getDecorView(), "收货地址"));
        assertNotNull(MineTab.find(add.findViewById(R.id.rl_default_address), "设为默认地址"));
        assertEquals(List.of("保存", "请输入收货人", "请输入手机号", "请选择所在区域", "请输入详细地址"),
                List.of(add.btnSaveAddress.getText().toString(), add.etName.getHint().toString(), add.etPhone.getHint().toString(),
                        add.etArea.getHint().toString(), add.etAddress.getHint().toString()));
        add.etName.setText("周明");
        // Ten digits: the first save below must be refused with the phone-format toast before the
        // eleven-digit number is typed.
        add.etPhone.setText("1391600002");
        add.etAddress.setText("中山东路8号");
        MineTab.pickArea(add, "浙江省", "宁波市", "江北区");
        assertEquals("浙江省 宁波市 江北区", add.etArea.getText().toString());

        touch(add.btnSaveAddress);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        add.etPhone.setText("13916000021");
        touch(add.btnSaveAddress);
        // The activity finishing marks a successful save; the store is read only after it.
        ServerSession.awaitMain(add::isFinishing);
        // get() fails the test if no address of this user was stored.
        Store.Address saved = store.addresses.stream().filter(a -> a.userId.equals(user.id)).findFirst().get();
        assertEquals(List.of("周明", "浙江省", "宁波市", "江北区", "中山东路8号"),
                List.of(saved.userName, saved.province, saved.city, saved.district, saved.address));
    }

    @Test
    public void withoutTheServersFileTheBundledOneFillsThePicker() throws Exception {
        YinjiServer server = ServerSession.server();
        MineTab.signIn("13916000022");
        // The port is kept so the server can start again where the app's base URL points.
        int port = server.port();
        server.stop(); // the start's pac-code request fails
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CommonAction pac = ReflectionHelpers.getField(main, "homeViewModel");
            // With the server stopped, the pac JSON that gets set has to come from the app's
            // bundled file.
            ServerSession.awaitMain(() -> pac.getPacJson() != null);
        } finally {
            // Restarted in finally so a failed wait doesn't leave the server down for the tests
            // that follow.
            server.start(port);
        }
        // Passing this main activity keeps the pac JSON it loaded while the server was down.
        NewAddressActivity add = openNewAddress(MineTab.openMine(main));
        MineTab.pickArea(add, "广东省", "深圳市", "福田区");
        assertEquals("广东省 深圳市 福田区", add.etArea.getText().toString());
        touch(add.toolbarNavigation); // back closes the screen
        assertTrue(add.isFinishing());
    }

    @Test
    public void anAddressIsDeletedThroughItsConfirmPopup() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000043");
        synchronized (store) {
            // Seeded straight into the store under its lock; the first address is the default one.
            store.addresses.add(address(user, "a-t43-home", "孙家", true));
            store.addresses.add(address(user, "a-t43-work", "孙公司", false));
        }
        SettingActivity settings = MineTab.build(MineTab.tapText(MineTab.openMine(), "设置"));
        AddressActivity book = MineTab.build(MineTab.tapId(settings, R.id.ic_address));
        ServerSession.awaitMain(() -> MineTab.shows(book, "孙家") && MineTab.shows(book, "孙公司"));
        MineTab.tap(row(book, "孙家").findViewById(R.id.tvDeleteAddress));
        // The default row's delete must end in this toast; the popup path is then taken with the
        // other row.
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());

        MineTab.tap(row(book, "孙公司").findViewById(R.id.tvDeleteAddress));
        PopupWindow confirm = SalesPageSteps.popupWith(R.id.tvSure);
        MineTab.tap(confirm.getContentView().findViewById(R.id.tvSure));
        ServerSession.awaitMain(() -> !MineTab.shows(book, "孙公司"));
        // Only the default address is left for this user.
        assertEquals(List.of("a-t43-home"), store.addresses.stream().filter(a -> a.userId.equals(user.id)).map(a -> a.id).collect(Collectors.toList()));
    }

    // Builds a store address for the user with a fixed 江苏省 / 苏州市 / 姑苏区 area. The street line is
    // the name plus 路1号, so 孙家 gives 孙家路1号.
    static Store.Address address(Store.User user, String id, String name, boolean isDefault) {
        Store.Address a = new Store.Address();
        a.id = id;
        a.userId = user.id;
        a.userName = name;
        a.userTel = user.tel;
        a.province = "江苏省";
        a.city = "苏州市";
        a.district = "姑苏区";
        a.address = name + "路1号";
        a.defaultValue = isDefault;
        return a;
    }

    /** The list row showing this name. */
    static View row(AddressActivity book, String name) {
        // Starts at the view showing the name and climbs parents until it reaches the direct child
        // of the RecyclerView, which is the row; the loop assumes the name sits inside such a row.
        View v = MineTab.find(book.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    // Needs a signed-in user. It follows settings, then the address book, then its 新建 entry,
    // building each screen from the intent the previous tap started.
    private static NewAddressActivity openNewAddress(MainActivity main) throws Exception {
        SettingActivity settings = MineTab.build(MineTab.tapText(main, "设置"));
        AddressActivity book = MineTab.build(MineTab.tapId(settings, R.id.ic_address));
        return MineTab.build(MineTab.tapText(book, "新建"));
    }
}
