/*
 * Handles the gift save response: any non-null result shows a success toast, opens the gift link
 * in a web page, dismisses the activity's current popupWindow2 and posts a home refresh event,
 * while a null result does nothing.
 */
package com.pellavia.yinji.global;

import android.os.Bundle;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.presenter.GiftApi;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import web.WebLauncher;

class GiftResultCallback implements GiftApi.GiftSaveCallback
{
  final GiftClickListener listener;
  
  GiftResultCallback(GiftClickListener listener)
  {
    
    this.listener = listener;
  }
  
  @Override
  public void onResult(BaseEntity<Object> objectBaseEntity)
  {
    if (objectBaseEntity != null)
    {
      ToastUtil.showToast("新人礼包领取成功快去查看吧~");
      Bundle bundle = new Bundle();
      bundle.putString("url", listener.entity.getLink());
      // The link is passed both in the bundle under url and as the launch url.
      WebLauncher.INSTANCE.launch(false, bundle, listener.activity, listener.entity.getLink(), WebReFreshType.NONE.getType(), false, "", null);
      listener.activity.popupWindow2.dismiss();
      EventBus.getDefault().post(new MessageEvent("refresh", "home"));
    }
  }
}
