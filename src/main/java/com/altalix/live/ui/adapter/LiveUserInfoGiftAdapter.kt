/*
 * Loads one gift picture per row into iv_icon_view through GlideUtil. item.pic is loaded as given
 * when it starts with "http" and otherwise appended to UserManager.getBaseUrl(). The adapter is
 * built empty and gets its rows later.
 */
package com.altalix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.altalix.live.R
import com.altalix.live.bean.GiftBean
import com.altalix.live.ui.activity.avchat.avchat.UserManager
import com.altalix.live.utils.GlideUtil

/**
 * Uses the same row layout as the badge list, and only its iv_icon_view is filled.
 */
class LiveUserInfoGiftAdapter :
    BaseQuickAdapter<GiftBean.ContentBean.DataBean, BaseViewHolder>(R.layout.item_live_user_info_live_view) {

    override fun convert(helper: BaseViewHolder, item:  GiftBean.ContentBean.DataBean) {

        if(item.pic.startsWith("http")){
            GlideUtil.load(helper.itemView.context,item.pic,helper.getView(R.id.iv_icon_view))
        }else{
            GlideUtil.load(helper.itemView.context,UserManager.getBaseUrl()+item.pic,helper.getView(R.id.iv_icon_view))
        }

    }
}
