// Part of the Fragmentation stand-in: the fragment transactions behind both delegates.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class TransactionDelegate {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_FROM = "fragmentation_arg_result_from";
    static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    static final String ARG_RESULT_DATA = "fragmentation_arg_result_data";

    private TransactionDelegate() {
    }

    static Bundle args(Fragment f) {
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        return args;
    }

    static String tagOf(Fragment f) {
        return f.getClass().getName();
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            if (Fragmentation.getDefault().getHandler() == null) throw e;
            Fragmentation.getDefault().getHandler().onException(e);
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack, FragmentAnimator animator) {
        Fragment f = (Fragment) to;
        args(f).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        ft.add(containerId, f, tagOf(f));
        if (addToBackStack) ft.addToBackStack(tagOf(f));
        commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            if (f == null) continue;
            args(f).putInt(ARG_CONTAINER, containerId);
            ft.add(containerId, f, tagOf(f));
            if (i != showPosition) ft.hide(f);
        }
        commit(fm, ft);
    }

    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int containerId, Integer requestCode, FragmentAnimator animator) {
        Fragment toF = (Fragment) to;
        Fragment fromF = (Fragment) from;
        if (fromF != null && fromF.getArguments() != null) containerId = fromF.getArguments().getInt(ARG_CONTAINER, containerId);
        Bundle args = args(toF);
        args.putInt(ARG_CONTAINER, containerId);
        if (requestCode != null && fromF != null) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_RESULT_FROM, fromF.getTag());
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        ft.add(containerId, toF, tagOf(toF));
        if (fromF != null && fromF.isAdded()) ft.hide(fromF);
        ft.addToBackStack(tagOf(toF));
        commit(fm, ft);
    }

    static void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to, int containerId, FragmentAnimator animator) {
        Fragment fromF = (Fragment) from;
        if (fromF != null && fromF.getArguments() != null) containerId = fromF.getArguments().getInt(ARG_CONTAINER, containerId);
        if (fm.getBackStackEntryCount() > 1) {
            pop(fm);
            start(fm, SupportHelper.getTopFragment(fm), to, containerId, null, animator);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            if (fromF != null) ft.remove(fromF);
            Fragment toF = (Fragment) to;
            args(toF).putInt(ARG_CONTAINER, containerId);
            ft.add(containerId, toF, tagOf(toF));
            commit(fm, ft);
        }
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        Fragment showF = (Fragment) show;
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(showF);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showF && f instanceof ISupportFragment) ft.hide(f);
            }
        } else if (hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStackImmediate();
            } catch (IllegalStateException e) {
                if (Fragmentation.getDefault().getHandler() == null) throw e;
                Fragmentation.getDefault().getHandler().onException(e);
            }
        }
    }

    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget, Runnable afterPop) {
        String name = targetClass.getName();
        boolean inStack = false;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) inStack = true;
        }
        try {
            if (inStack) {
                fm.popBackStackImmediate(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            } else if (fm.findFragmentByTag(name) != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (IllegalStateException e) {
            if (Fragmentation.getDefault().getHandler() == null) throw e;
            Fragmentation.getDefault().getHandler().onException(e);
        }
        if (afterPop != null) afterPop.run();
    }

    /** Gives the top visible fragment (children first) the back press; true when one consumed it. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        ISupportFragment top = SupportHelper.getTopFragment(fm);
        if (top == null) return false;
        Fragment f = (Fragment) top;
        if (f.isAdded() && dispatchBackPressed(f.getChildFragmentManager())) return true;
        return top.onBackPressedSupport();
    }
}
