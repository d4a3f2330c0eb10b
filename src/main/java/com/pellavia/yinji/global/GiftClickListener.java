/*
 * Claims a new-user gift when tapped: the entity id goes to GiftApi.saveGift, and a
 * GiftResultCallback handles the result, reading the activity and entity back through this
 * listener.
 */
package com.pellavia.yinji.global;

import android.view.View;

import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.presenter.GiftApi;

import java.util.HashMap;

class GiftClickListener implements View.OnClickListener
{
  final BaseActivity activity;
  final NewUserGiftEntity entity;
  
  GiftClickListener(BaseActivity activity, NewUserGiftEntity entity)
  {
    this.activity = activity;
    this.entity = entity;
  }
  
  @Override
  public void onClick(View view)
  {
    HashMap<String,Object> param = new HashMap<>();
    // The API parameter is an array of ids holding only this gift's id.
    String[] registerGiftIds ={entity.getId()};
    param.put("registerGiftIds", registerGiftIds);
    GiftApi.saveGift(activity, param, new GiftResultCallback(this));
  }
}
