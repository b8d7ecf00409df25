/*
 * Lists room classes by name and highlights one row. mSelect holds the highlighted position.
 * convert gives that row the draw_btn_nor background and every other row the alternate one, and
 * refreshSelectItem moves the highlight.
 */
package com.altalix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.altalix.live.R
import com.altalix.live.bean.LiveRoomTypeBean

class LiveRoomTypeAdapter(data: List<LiveRoomTypeBean.ClassesBean>) :
    BaseQuickAdapter<LiveRoomTypeBean.ClassesBean, BaseViewHolder>(R.layout.item_live_room_type_view, data) {


    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    var mSelect:Int=0

    override fun convert(helper: BaseViewHolder, item: LiveRoomTypeBean.ClassesBean) {
        helper.setText(R.id.tv_select_type_view, item.name)


        if(mSelect==helper.layoutPosition){
            helper.setBackgroundRes(R.id.tv_select_type_view,R.drawable.draw_btn_nor)
        }else{
            helper.setBackgroundRes(R.id.tv_select_type_view,R.drawable.bg_layout_radius_50_18000000)
        }



    }

    /**
     * Rebinds just the old and new rows, for example 2 and 5 when moving from 2 to 5. The caller
     * must pass the position that was highlighted before, or the stale highlight stays.
     */
    fun refreshSelectItem(oldSelect:Int,select:Int){

        mSelect=select

        notifyItemChanged(oldSelect)
        notifyItemChanged(select)

    }
}
