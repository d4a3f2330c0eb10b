/*
 * Holds one static sign-out listener, which each setOnSignHandlerListener call replaces. signUp
 * notifies that listener through onSignOut when one is set, and signIn does nothing.
 */
package com.tortavo.classcommonlib.app;

public class SignHandler {

    private static OnSignHandlerListener onSignHandlerListener;

    public static void setOnSignHandlerListener(OnSignHandlerListener onSignHandlerListener) {
        SignHandler.onSignHandlerListener = onSignHandlerListener;
    }
    public interface OnSignHandlerListener{
        public void onSignOut();
    }


    public static void signIn(){
    }

    public static void signUp(){
        if(onSignHandlerListener!=null){
            onSignHandlerListener.onSignOut();
        }
    }

}
