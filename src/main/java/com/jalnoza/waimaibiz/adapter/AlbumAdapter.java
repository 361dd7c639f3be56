/*
 * Fills the album grid with the photos from setPhotoData, followed by one extra cell at the end
 * that shows the add icon and label instead of a photo. Rows are reused through convertView, so
 * getView sets the label, the image and the check-box visibility on every call, for both kinds of
 * cell.
 */
package com.jalnoza.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.utils.Utils;
import com.jalnoza.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: the photos, then one add cell. While editing, each photo shows a check box that
 * follows the grid's checked (activated) state.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so a new adapter still shows the single add cell.
     */
    private List<Item> photos = new ArrayList<>();
    private boolean showCheckbox;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoData(List<Item> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the grid, so rows already on screen keep their check-box visibility until
     * they are rebuilt.
     */
    public void setCheckboxStatus(boolean show) {
        this.showCheckbox = show;
    }

    @Override
    public int getCount() {
        // One more than the photos: three photos give four cells, and the add cell is at position
        // 3.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_check);
        convertView.findViewById(R.id.tv_add).setVisibility(position < photos.size() ? View.GONE : View.VISIBLE);
        if (position < photos.size()) {
            Utils.setImg(context, photo, photos.get(position).photo);
            check.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        } else {
            Utils.setLocalImg(context, photo, R.mipmap.ic_shop_add);
            check.setVisibility(View.GONE);
        }
        return convertView;
    }
}
