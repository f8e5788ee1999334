/*
 * Contract for items in a sectioned list: an item reports its section number and builds both its
 * row view and its header view from adapter-style position, convertView and parent arguments.
 */
package cn.peltanix.app.bean;

import android.view.View;
import android.view.ViewGroup;

public interface ISectionBean {
    int section();

    View getView(int position, View convertView, ViewGroup parent);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
