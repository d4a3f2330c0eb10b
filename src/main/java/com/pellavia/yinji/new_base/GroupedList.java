/*
 * Keeps items in numbered groups and presents them as one flat sequence, with groups ordered by
 * when their id was first added. The flat-position methods walk the groups in that order,
 * subtracting each group's size until the position falls inside one. For groups 1:[a, b] and
 * 5:[c], position 2 maps to group 5, in-group position 0, item c. Positions past the end give null
 * or -1. Clearing groups keeps their ids and order, while removeAll drops them.
 */
package com.pellavia.yinji.new_base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupedList {
    /**
     * Key insertion order defines the flat order; a list is put only for an absent id, so an
     * existing group never moves.
     */
    LinkedHashMap<Integer, List> groups = new LinkedHashMap<>();

    public GroupedList() {
    }

    public void addAllToGroup(int group, List item) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        }

        if (null != item)
            list.addAll(item);
    }

    /**
     * index must lie between 0 and the group's current size, as for ArrayList.add; a newly created
     * group accepts only 0.
     */
    public void addAtIndex(int group, Object item, int index) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        }

        list.add(index, item);
    }

    public void addToGroup(int group, Object item) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        }
        list.add(item);
    }

    public void addToGroupFront(int group, Object item) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        }
        // Shifts the group's existing items one place toward the end.
        list.add(0, item);
    }

    public void clearAllGroups() {
        // Ids stay in the map, so a refilled group keeps its original place in the flat order.
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List<Object> list = longListEntry.getValue();
            if (null == list)   // no list to clear
                continue;

            list.clear();
        }
    }

    public void clearGroup(int group) {
        List list = groups.get(group);
        if (null == list)   // group is not there
            return;

        list.clear();
    }

    public void removeAll() {
        // Unlike clearAllGroups, ids are dropped, so groups added afterwards are ordered afresh.
        groups.clear();
    }

    public Object getItem(int position) {
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            int groupSize = list.size();
            // Position lies beyond this group: subtract its size and look in the next one; an
            // empty group always passes through here.
            if (position > groupSize - 1) {
                position = position - groupSize;
                continue;
            }
            return list.get(position);
        }
        return null;
    }

    public List<Object> flatten() {
        // Builds a new list, though the items in it are the same objects the groups hold.
        List<Object> objects = new ArrayList<>();
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            for (Object o : list) {
                objects.add(o);
            }
        }
        return objects;
    }

    public int getGroupId(int position) {
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            int groupSize = list.size();
            if (position > groupSize - 1) {
                position = position - groupSize;
                continue;
            }
            return longListEntry.getKey();
        }
        return -1;
    }

    /**
     * Returns the stored list itself, or null for an unknown id, so changing it changes the group.
     */
    public List getGroup(int groupId) {
        return groups.get(groupId);
    }

    public int getPositionInGroup(int position) {
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            int groupSize = list.size();
            if (position > groupSize - 1) {
                position = position - groupSize;
                continue;
            }
            return position;
        }
        return -1;
    }

    /**
     * Flat index of the first item equal to the argument, adding the sizes of earlier groups; for
     * 1:[a, b], 5:[c], item c gives 2, and an absent item gives -1.
     */
    public int indexOfItem(Object item) {
        int index = 0;
        boolean found = false;
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            int position = list.indexOf(item);
            if (position >= 0) { // item exists
                found = true;
                index = index + position;
                break;
            } else
                index = index + list.size();
        }
        if (!found)
            index = -1;
        return index;
    }

    public void replaceGroup(int group, List item) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        } else
            list.clear();

        if (null != item)
            list.addAll(item);
    }

    /**
     * Leaves exactly one item in the group, even when that item is null.
     */
    public void replaceGroupWith(int group, Object item) {
        List list = groups.get(group);
        if (null == list) { // for non existent key create a list
            list = new ArrayList();
            groups.put(group, list);
        }

        list.clear();
        list.add(item);
    }

    /**
     * Recounts every group on each call.
     */
    public int size() {
        int size = 0;
        for (Map.Entry<Integer, List> longListEntry : groups.entrySet()) {
            List list = longListEntry.getValue();
            if (null == list)
                continue;
            size = size + list.size();
        }
        return size;
    }

    public int getGroupSize(int groupId) {
        List group = getGroup(groupId);
        if (null == group)
            return 0;
        return group.size();
    }

}
