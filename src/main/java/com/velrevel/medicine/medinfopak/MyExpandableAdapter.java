/*
 * Feeds the dosage ExpandableListView. The groups list fixes the order and count of the group
 * headers. The children map, keyed by the same group strings, gives each group's lines. Both group
 * and child views are built by text(), which reuses a passed view or inflates a platform layout,
 * then sets its text1 field.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Dosage tab: one group per age group, with that group's dosage lines as its children.
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> groups;
    Map<String, List<String>> children;

    public MyExpandableAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every string in groups must be a key in children. A group without an entry makes get
        // return null, and size then throws.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are just positions. hasStableIds returns false, so the list does not treat them as
     * identities across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    /**
     * Returning false means taps on dosage lines do nothing; only the group headers react, by
     * expanding or collapsing.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * A recycled convertView is only given new text, not re-inflated, so the layout argument
     * matters only when a view is first created. Both layouts used must contain
     * android.R.id.text1.
     */
    private View text(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
