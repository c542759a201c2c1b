/*
 * Bridges native code to the device's payment, messaging and device-info services, and reports
 * every result back to native code. The constructor creates the pay library client and, if
 * possible, an app-state holder. It registers this object as a messaging listener and starts a
 * device id request. Each result callback logs, then calls a native method and passes first the
 * pointer stored with SetCppPointer, which is 0 until that setter runs. Outgoing messages record
 * their message id with an action kind in a synchronized map. Incoming replies and errors reach
 * native code only when their id was recorded as an account-info request.
 */
package com.belnevel.mediaapp;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import ru.sberdevices.common.binderhelper.BinderHelperFactory2Impl;
import ru.sberdevices.common.coroutines.CoroutineDispatchers;
import ru.sberdevices.messaging.MessageId;
import ru.sberdevices.messaging.MessageName;
import ru.sberdevices.messaging.Messaging;
import ru.sberdevices.messaging.MessagingFactory;
import ru.sberdevices.messaging.Payload;
import ru.sberdevices.messaging.ServerActionMode;
import ru.sberdevices.messaging.StateLevel;
import ru.sberdevices.services.appstate.AppStateHolder;
import ru.sberdevices.services.appstate.AppStateManagerFactory;
import ru.sberdevices.services.paylib.PayLib;
import ru.sberdevices.services.paylib.PayLibFactory;

class SberBoxPayLibWrapper implements Messaging.Listener
{
    private final static String LOG_TAG_SBER = "SberPayLib";
    /**
     * Native object address sent with every native callback; it is read and written only through
     * the synchronized accessors below.
     */
    private long mCppPointer = 0;
    /**
     * Kind of request a sent message id belongs to; None stands for an id with no recorded action.
     */
    enum Action{
        None,
        AccountInfo,
    };

    private MainActivity mActivity       = null;
    private PayLib       mPayLib         = null;
    private Messaging    mMessaging      = null;
    private AppStateHolder mAppStateHolder  = null;
    private SberDeviceInfo mDeviceInfo    = null;

    /**
     * Maps ids returned by mMessaging.sendAction to the action that sent them; it is touched only
     * through the synchronized helpers, since sends run on an AsyncTask thread.
     */
    private HashMap<MessageId, Action> mStartedActions = null;
    private final static String LOG_TAG = "SymphonyJava";

    SberBoxPayLibWrapper(MainActivity activity)
    {
        mActivity = activity;
        mStartedActions = new HashMap<MessageId, Action>();

        mPayLib = new PayLibFactory(activity, CoroutineDispatchers.Default.INSTANCE, new BinderHelperFactory2Impl()).create();
        try {
            // If the holder cannot be created, the exception is swallowed and mAppStateHolder
            // stays null.
            mAppStateHolder = AppStateManagerFactory.createHolder(activity, CoroutineDispatchers.Default.INSTANCE);
        }
        catch (Exception e)
        {
        }
        mMessaging = MessagingFactory.create(activity);
        // From here on, onMessage, onError and onNavigationCommand receive messaging traffic.
        mMessaging.addListener( (Messaging.Listener)this );

        mDeviceInfo = new SberDeviceInfo();
        // Passes this object as the receiver of the device id request.
        mDeviceInfo.getDeviceId( activity, this );
    }

    public synchronized long GetCppPointer() {
        return mCppPointer;
    }
    public synchronized void SetCppPointer(long p) {
        mCppPointer = p;
    }
    /**
     * Does nothing if the pay library was not created; otherwise a new PayLibWrapper opens the
     * dialog from params and reports to this object.
     */
    public void makePayLibCall(String params)
    {
        if( mPayLib != null)
        {
            new PayLibWrapper().launchPayDialog(params, mPayLib, this);
        }
    }

    public String getSurface()
    {
        return Build.MODEL;
    }

    public void onSberPayFinished( boolean isSuccess, String detailError, int errorStatusCode ) {
        // detailError is logged at warning level even when isSuccess is true.
        Log.w( LOG_TAG_SBER, detailError );
        OnNativeSberPayFinished( GetCppPointer(), isSuccess, detailError, errorStatusCode );
    }
    public void onDeviceIdReceived( String deviceId ) {
        Log.w( LOG_TAG_SBER, "SberDeviceId = " + deviceId);
        OnNativeDeviceIdReceived( GetCppPointer(), deviceId );
    }
    public void onParentTokenReceived( String token ) {
        Log.w( LOG_TAG_SBER, "SberParentToken received");
        OnNativeParentTokenReceived( GetCppPointer(), token );
    }
    public void onIsPreloginStateReceived( boolean value ) {
        Log.w( LOG_TAG_SBER, "SberIsPreloginState = " + String.valueOf(value));
        OnNativeIsPreloginStateReceived( GetCppPointer(), value );
    }

    public void onIsPreloginStateError( String errorStr ) {
        Log.e( LOG_TAG_SBER, "SberIsPreloginError = " + errorStr );
        // A failed prelogin query reaches native code as a plain false, the same as a real false
        // state.
        OnNativeIsPreloginStateReceived( GetCppPointer(), false );
    };

    private synchronized void setStartedAction(MessageId id, Action action)
    {
        mStartedActions.put( id, action );
    }

    private synchronized void removeAction(MessageId id)
    {
        mStartedActions.remove(id);
    }

    private synchronized Action getAction(MessageId id)
    {
        Action action = mStartedActions.get(id);
        // Unknown ids yield None, so callers need no null check.
        return action == null ? Action.None : action;
    }

    private void sendAction( final Action action, final MessageName messageName, final Payload payload )
    {
        // The send runs on AsyncTask's shared executor rather than the caller's thread; any
        // exception means no id is recorded, so later replies for it are ignored.
        AsyncTask.execute( new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    MessageId id = mMessaging.sendAction( messageName, payload, StateLevel.UNSUPPORTED, ServerActionMode.FOREGROUND );
                    setStartedAction( id, action );
                }
                catch( Exception e )
                {
                }
            }
        });
    }

    private void startGettingAccountInfo()
    {
        // If building the JSON fails, the empty string is still sent as the payload.
        String json = new String();
        try
        {
            // Builds {"action_id": ..., "parameters": {}, "app_info": {"systemName": "video"}}.
            JSONObject action = new JSONObject();
            JSONObject app_info = new JSONObject();
            app_info.put("systemName", "video");
            action.put("action_id", "GET_SMOTRESHKA_USER_PARAMETERS" );
            JSONObject params_info = new JSONObject();
            action.put("parameters", params_info);
            action.put("app_info", app_info );

            json = action.toString();
        }
        catch (Exception e)
        {
        }
        sendAction( Action.AccountInfo, MessageName.SERVER_ACTION, new Payload( json ) );
        // A prelogin-state query starts alongside the account request; its result arrives through
        // onIsPreloginStateReceived or onIsPreloginStateError.
        mDeviceInfo.startGetIsPrelogin( mActivity, this );
    }

    /**
     * Forwards a reply only for ids recorded as AccountInfo; isResult is true for a message
     * payload and false for an error text.
     */
    private void callNative( MessageId id, String str, boolean isResult )
    {
        Action action = getAction(id);
        if( action == Action.AccountInfo )
        {
            OnNativeAccountInfo( GetCppPointer(), str, isResult );
        }
    }

    @Override
    public void onError( MessageId messageId, Throwable throwable )
    {
        Log.d(LOG_TAG, String.format("Messaging::onError, throwable = %s", throwable.getMessage() ) );
        // The throwable's message becomes the value string sent to native code with isResult
        // false.
        callNative( messageId, throwable.getMessage(), false );
    }

    @Override
    public void onMessage( MessageId messageId, Payload payload )
    {
        Log.d(LOG_TAG, String.format("Messaging::onMessage, payload = %s", payload.getData() ) );
        callNative( messageId, payload.getData(), true );
    }

    @Override
    public void onNavigationCommand(Payload payload)
    {
        // Navigation commands are only logged and are not passed to native code.
        Log.d(LOG_TAG, String.format("Messaging::onNavigationCommand, payload = %s", payload.getData() ) );
    }

    /**
     * Every native callback takes the stored native pointer as its first argument.
     */
    private native void OnNativeAccountInfo( long cppPointer, String value, boolean isResult );
    private native void OnNativeSberPayFinished( long cppPointer, boolean isSuccess, String detailError, int status );
    private native void OnNativeDeviceIdReceived( long cppPointer, String value );
    private native void OnNativeParentTokenReceived( long cppPointer, String value );
    private native void OnNativeIsPreloginStateReceived( long cppPointer, boolean value );
}
