/*
 * Shows chat room members in a RecyclerView, each row with an avatar and, only in the first row, a
 * ranking badge. updateMember rebuilds the whole list from key/value entries that hold JSON
 * arrays: the CURRENTUSERS array goes first, and the INTIMACYUSERS array tops the list up to ten
 * rows. Tapping a row passes that member's uid to the listener set through setOnItemClickListener.
 */
package com.altalix.live.ui.activity.avlive.nim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.util.Entry;
import com.altalix.live.R;
import com.altalix.live.bean.ChartRoomQueueBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private Context context;

    /**
     * Rows in display order. updateMember replaces them all at once, and onBindViewHolder and the
     * click handler read them by position.
     */
    private List<ChartRoomQueueBean> mQueueBeanList = new ArrayList<>();

    public MemberAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MemberAdapter.MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_chat_member, null);
        return new MemberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberAdapter.MemberViewHolder holder, int position) {

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; while it is null, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(mQueueBeanList.get(position).getUid());
                }
            }
        });
        String user_portrait = mQueueBeanList.get(position).getPortrait();
        // A portrait starting with http is loaded as a full URL; anything else is treated as a
        // path, prefixed with UserManager.getBaseUrl() and loaded as a head image.
        if (user_portrait.startsWith("http")) {
            GlideUtil.loadMsgRoundImage(holder.itemView.getContext(),
                    user_portrait, holder.circleImageView);
        } else {
            GlideUtil.loadHeadImage(holder.itemView.getContext(),
                    UserManager.getBaseUrl() + user_portrait, holder.circleImageView);
        }


        // The else branch hides the badge again because a recycled holder may have been bound to
        // row 0 before.
        if (position == 0) {
            holder.iv_ranking_view.setVisibility(View.VISIBLE);
            holder.ranking_placeholder.setVisibility(View.VISIBLE);
        } else {
            holder.iv_ranking_view.setVisibility(View.GONE);
            holder.ranking_placeholder.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mQueueBeanList.size();
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        View ranking_placeholder;
        ImageView circleImageView;
        View view_forbidden;
        View iv_ranking_view;
        TextView tv_name;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            ranking_placeholder = itemView.findViewById(R.id.ranking_placeholder);
            circleImageView = itemView.findViewById(R.id.circle_image_view);
            view_forbidden = itemView.findViewById(R.id.iv_forbidden);
            iv_ranking_view = itemView.findViewById(R.id.iv_ranking_view);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Each call discards the current rows and ignores keys other than these two. If INTIMACYUSERS
     * appears more than once, the last one wins. Every CURRENTUSERS list is inserted at index 0,
     * so a later list ends up ahead of an earlier one.
     */
    public void updateMember(List<Entry<String, String>> memberChanges) {

        if (mQueueBeanList == null) {
            mQueueBeanList = new ArrayList<>();
        }
        mQueueBeanList.clear();

        // Stays null when no INTIMACYUSERS entry is present, so the fill loop below is skipped.
        ArrayList<ChartRoomQueueBean> mQueueIntimacyUsers = null;

        for (Entry<String, String> item : memberChanges) {
            if (item.key.equals("INTIMACYUSERS")) {
                ArrayList<ChartRoomQueueBean> intimacyUsers = GsonUtils.fromJson(item.value, new TypeToken<List<ChartRoomQueueBean>>() {
                }.getType());
                mQueueIntimacyUsers = intimacyUsers;
            } else if (item.key.equals("CURRENTUSERS")) {


                ArrayList<ChartRoomQueueBean> currentUsers = GsonUtils.fromJson(item.value, new TypeToken<List<ChartRoomQueueBean>>() {
                }.getType());

                // A null or empty decoded list adds nothing.
                if (ObjectUtils.isNotEmpty(currentUsers)) {
                    mQueueBeanList.addAll(0, currentUsers);
                }
            }
        }

        // Fill up to 10 entries with intimacy users that are not already listed
        while (mQueueBeanList.size() < 10 && ObjectUtils.isNotEmpty(mQueueIntimacyUsers)) {
            // Each pass removes the head of the intimacy list whether or not it was added, so the
            // loop ends at ten rows or when that list runs out. Example: 3 current users and 12
            // intimacy users, one sharing a uid with a current user, give ten rows: the duplicate
            // is dropped and seven others are appended in order. With ten or more current users,
            // no intimacy user is added.
            boolean isExist = false;
            for (int i = 0; i < mQueueBeanList.size(); i++) {
                if (mQueueBeanList.get(i).getUid() == mQueueIntimacyUsers.get(0).getUid()) {
                    isExist = true;
                    mQueueIntimacyUsers.remove(0);
                    break;
                }
            }
            if (!isExist) {
                mQueueBeanList.add(mQueueIntimacyUsers.get(0));
                mQueueIntimacyUsers.remove(0);
            }
        }

        // The whole list is redrawn because rows may have changed at any index.
        notifyDataSetChanged();
    }

    ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the uid of the tapped row's member.
     */
    public interface ItemClickListener {
        void onItemClick(int uid);

    }
}
