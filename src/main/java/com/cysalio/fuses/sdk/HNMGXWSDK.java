/*
 * Bridges the host SDK (HNMGSDK) to a channel SDK reached through DJ_GameProxy, as a singleton
 * that tracks progress in an ordered SDKState. initSDK reads debug flags and agreement URLs from
 * CHSYSParams, then registers an activity callback; its onCreate starts channel initialisation and
 * sets a user listener, and the other hooks forward lifecycle events. login needs StateInited or
 * later: before that it sets loginAfterInit and re-runs initSDK, and the init success callback
 * resumes the login. The first login in a process shows an agreement dialog before channelLogin.
 * pay needs StateLogined, and every outcome goes back to the host as a numeric code through
 * HNMGSDK.onResult.
 */
package com.cysalio.fuses.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Log;
import com.mgkj.hn.sdk.HNMGSDK;
import com.mgkj.hn.sdk.bean.CHPayParamsBean;
import com.mgkj.hn.sdk.bean.UserExtraBean;
import com.mgkj.hn.sdk.facilitators.ActivityCallbackAdapter;
import com.mgkj.hn.sdk.utils.LogUtils;
import com.mgkj.hn.sdk.verify.CHSYSParams;
import com.mgkj.hn.sdk.verify.CHSYSTools;
import com.mgkj.hn.sdk.view.GameExitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HNMGXWSDK {

	/**
	 * Filled from the "hnmg_yonghuxieyi" parameter and used as the href of the service-agreement
	 * link in the login dialog.
	 */
	public String userURL;
	/**
	 * Filled from the "hnmg_yinsizhengce" parameter and used as the href of the privacy-policy
	 * link in the login dialog.
	 */
	public String privacyURL;
	public  boolean haoji_isLandscape =false;
	
	/**SDK状态*/
	enum SDKState{
		/**默认*/
		StateDefault,
		/**初始化中*/
		StateIniting,
		/**已初始化*/
		StateInited,
		/**登录中*/
		StateLogin,
		/**已登录*/
		StateLogined
	}
	
	/**
	 * Login reads this before it shows the agreement dialog. Only the value 1 shows it, accepting
	 * sets 2, and refusing keeps 1. Being static, an acceptance lasts for the rest of the process.
	 */
	private static int firstOne = 1 ;//同意即为NO,记录不同意即为YES
	
	/**
	 * login and pay compare ordinals against this, so the enum constants must stay in order from
	 * StateDefault up to StateLogined.
	 */
	public SDKState state = SDKState.StateDefault;
	
	/**
	 * Set by login when it is called before init has succeeded. The init success callback clears
	 * it and calls login again.
	 */
	private boolean loginAfterInit = false;
	
	   /**
	    * Copied into both LogUtils.DEBUG_MODES and DJ_Log.isDebug each time initSDK runs.
	    */
	   private boolean DEBUG_MODES = false;
	    /**
	     * Holder-class idiom: the JVM creates INSTANCE the first time QuickChSDKInstance is
	     * loaded, and class initialisation is thread-safe.
	     */
	    public static HNMGXWSDK getInstance(){
	        return QuickChSDKInstance.INSTANCE;
	    }
	    
	    public static class QuickChSDKInstance {
	        private static final HNMGXWSDK INSTANCE = new HNMGXWSDK();
	    }
	    
	    public void initSDK(CHSYSParams params) {
	        // Parsing must come first so that initSDK sees the DEBUG_MODES value from these
	        // params.
	        parseSDKParams(params);
	        initSDK();
	      }
	    
	    private void parseSDKParams(CHSYSParams params) {
	    	try {
	    		  // The reads run in order inside one try. An exception from one read skips the
	    		  // later ones, and those fields keep their previous values.
	    		  DEBUG_MODES = params.getBoolean("DEBUG_MODES");
	    		  haoji_isLandscape=params.getBoolean("HAOJI_IsLandscape");
	    		  privacyURL=params.getString("hnmg_yinsizhengce");
	    		  userURL=params.getString("hnmg_yonghuxieyi");

	    	} catch (Exception e) {
	    	      e.printStackTrace();
	    	     
	    	    }
	        
	      }
	    
	    private void initSDK() {
	        if(DEBUG_MODES){
	        	LogUtils.DEBUG_MODES=true;
	        	DJ_Log.isDebug = true;
	        }else{
	        	LogUtils.DEBUG_MODES=false;
	        	DJ_Log.isDebug = false;
	        }
	        
	        LogUtils.getInstance().d("--initSDK()--");
	        // State stays StateIniting until the channel init callback inside onCreate reports
	        // success or failure.
	        state = SDKState.StateIniting;
			try {

				HNMGSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
					
					@Override
					public void onStop() {
						DJ_GameProxy.getInstance().onStop(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onStart() {
						DJ_GameProxy.getInstance().onStart(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onResume() {
						Log.e("test", "调用onResume 方法");
						DJ_GameProxy.getInstance().onResume(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onRestart() {
						 DJ_GameProxy.getInstance().onRestart(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onPause() {
						 DJ_GameProxy.getInstance().onPause(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onNewIntent(Intent intent) {
						 DJ_GameProxy.getInstance().onNewIntent(intent);
					}
					
					@Override
					public void onDestroy() {
						 DJ_GameProxy.getInstance().onDestroy(HNMGSDK.getInstance().getActivity());
					}
					
					@Override
					public void onSaveInstanceState(Bundle outState) {
						// The superclass is called first, then the bundle is forwarded to the
						// channel.
						super.onSaveInstanceState(outState);
						DJ_GameProxy.getInstance().onSaveInstanceState(outState);
					}
					
					@Override
					public void onCreate() {
						Log.e("test", "onCreate 方法");
						// The success callback moves to StateInited, reports code 1, and finishes
						// any login that was deferred. Failure drops back to StateDefault and
						// reports code 2.
						DJ_GameProxy.getInstance().appInit(HNMGSDK.getInstance().getActivity(), true, new DJ_InitCallback() {
							
							public void onSuccess(String msg) {
								DJ_Log.d("----------初始化成功1----------");
								state = SDKState.StateInited;
								Toast.makeText(HNMGSDK.getInstance().getActivity(), "初始化资源成功", Toast.LENGTH_LONG).show();
								HNMGSDK.getInstance().onResult(1, "初始化成功");
								if(loginAfterInit){
									// The flag is cleared before login runs, so that call cannot
									// defer again and loop.
									loginAfterInit = false;
									login();
								}
								
							}
							
							public void onFailed(int code, String msg) {
								DJ_Log.d("----------初始化失败1----------");
								state = SDKState.StateDefault;
								HNMGSDK.getInstance().onResult(2, "初始化失败");
							}
						});
						DJ_GameProxy.getInstance().onCreate(null);
						DJ_GameProxy.getInstance().setUserListener(HNMGSDK.getInstance().getActivity(), new DJ_UserListener() {
							
							@Override
							public void onSwitchUser(DJ_User user, int code) {
								// Code 0 means success, 2 means cancelled, and anything else means
								// failed. Only success notifies the host.
								switch (code) {
								case 0:
									DJ_Log.d("切换账号成功");
									HNMGSDK.getInstance().onSwitchAccount();
									break;
								case 2:
									DJ_Log.d("切换账号取消");
									break;
								default:
									DJ_Log.d("切换账号失败");
									break;
								}
							}
							
							@Override
							public void onLogout(int code, Object paramObject) {
								// A successful logout is also reported as onSwitchAccount, so the
								// host handles logout like an account switch.
								switch (code) {
								case 0:
									DJ_Log.d("注销成功");
									
									HNMGSDK.getInstance().onSwitchAccount();
									break;
								default:
									DJ_Log.d("注销失败");
									break;
								}
							}
						});
					}
					
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data) {
						DJ_GameProxy.getInstance().onActivityResult(HNMGSDK.getInstance().getActivity(), requestCode, resultCode, data);
					}
				});


			} catch (Exception e) {
				// An exception while registering the callback resets the state to StateDefault, so
				// a later login runs initSDK again.
				LogUtils.getInstance().d("初始化失败=>" + e.getMessage());
				state = SDKState.StateDefault;
				HNMGSDK.getInstance().onResult(2, "初始化失败");
			}
		
		
	}
	/**
	 * 登录
	 */
	public void login() {
		
		// Example: in StateIniting (ordinal 1), 1 < 2 (StateInited), so login defers. Calling
		// initSDK again registers a fresh activity callback, and login resumes from that init
		// success.
		if(state.ordinal() < SDKState.StateInited.ordinal()){
			loginAfterInit = true;
			initSDK();
			return;
		}
		
        // With no network the host gets code 0 and the state is left as it was.
        if (CHSYSTools.isNetworkAvailable(HNMGSDK.getInstance().getActivity())) {
        	try {
        		if(firstOne==1){

        		   AlertDialog.Builder builder = new AlertDialog.Builder(HNMGSDK.getInstance().getActivity());
                    
                    // The text holds two anchors built from userURL and privacyURL. Html.fromHtml
                    // turns them into link spans, and LinkMovementMethod makes them respond to
                    // taps.
                    String text = "关于 服务协议 和 隐私协议\t,        " +
                    		"请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯，内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息，\n\r你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                    		"        你可以阅读 <a href=\""+userURL+"\" target=\"_top\">《服务协议》</a>" +
                    		" 和 <a href=\""+privacyURL+"\" target=\"_top\">《隐私协议》</a> 了解详细信息。如你同意，请点击‘同意’开始接受我们的服务。";

                    LinearLayout linearLayout = new LinearLayout(HNMGSDK.getInstance().getActivity());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    linearLayout.setLayoutParams(layoutParams);
                    
                    TextView mgservice =new TextView(HNMGSDK.getInstance().getActivity());
                    // A mask of 0 turns off auto-linking, so only the two anchors in the HTML are
                    // clickable.
                    mgservice.setAutoLinkMask(0);
                    mgservice.setLinksClickable(true);
                    
                    mgservice.setSingleLine(false);  
                    mgservice.setText(Html.fromHtml(text));
                    mgservice.setMovementMethod(LinkMovementMethod.getInstance());
                    mgservice.setLayoutParams(layoutParams);
                    
                    linearLayout.addView(mgservice);
                    
                    builder.setView(linearLayout);
        			builder.setPositiveButton("同意", new DialogInterface.OnClickListener()
        			{
        			    public void onClick(DialogInterface dialog, int which) {
        			    	// Accepting sets the flag to 2, so later logins skip the dialog. The
        			    	// state moves to StateLogin and the channel login is posted to the
        			    	// main thread.
        			    	firstOne = 2;
        			    	state = SDKState.StateLogin;
        			    	LogUtils.getInstance().e("===login===activity======"+ HNMGSDK.getInstance().getActivity());
        			        HNMGSDK.getInstance().runOnMainThread(new Runnable() {
        			            @Override
        			            public void run() {
        			                channelLogin();
        			            }
        			        });
        			    }
        			});
        			builder.setTitle("提示");
        			builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener()
        			{
        				public void onClick(DialogInterface dialog, int which) {
        					// Refusing keeps the flag at 1 and leaves the state unchanged. The
        					// host gets no result, so the next login shows the dialog again.
        					firstOne = 1;
        				}
        			});
        			builder.show();
        		}else {
                   // This path runs once the agreement has been accepted. It goes straight to the
                   // channel login with no dialog.
                   firstOne = 2 ;
                   //调用登录返回数据
        	state = SDKState.StateLogin;
            LogUtils.getInstance().e("===login===activity======"+ HNMGSDK.getInstance().getActivity());
            HNMGSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                	channelLogin();
                }
            });
        		}
            } catch (Exception e) {
                // Any exception while building or showing the dialog returns to StateInited and
                // reports code 5, so login can be called again.
                state = SDKState.StateInited;
            	LogUtils.getInstance().i("Login Exception..." + e.getMessage());
                HNMGSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
            }
        }else {
            HNMGSDK.getInstance().onResult(0, "The network now is unavailable");
        }
    }
    
    private void channelLogin() {
    	DJ_GameProxy.getInstance().login(HNMGSDK.getInstance().getActivity(), new DJ_LoginCallBack() {
			
			@Override
			public void onLoginSuccess(DJ_User user) {
    			try{
    	    		state = SDKState.StateLogined;
                	// Each value is concatenated with "", so a null field becomes the string
                	// "null" rather than being left out of the JSON.
                	JSONObject json = new JSONObject();
                    json.put("UserId", ""+user.getUserId());//这个就是用户ID！
                    json.put("Token", ""+user.getToken());
                    json.put("ChannelUserId", ""+user.getChannelUserId());
                    json.put("ChannelUserName", ""+user.getChannelUserName());
                    json.put("ChannelToken",""+user.getChannelToken());
                    json.put("CheckTokenUrl",""+user.getCheckTokenUrl());
                 
                    // The same check-token URL is also stored under the key "url".
                    json.put("url", ""+user.getCheckTokenUrl());
                    // The host receives code 4 first and then the JSON string with the user
                    // fields.
                    HNMGSDK.getInstance().onResult(4, "登录成功");
                    HNMGSDK.getInstance().onLoginResult(json.toString());
    	    		
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
			}
			
			@Override
			public void onLoginFailed(int resultCode,String message) {
				// On failure the state returns to StateInited so login can be retried. Cancel
				// (code 2) and other failures both report code 5 to the host and differ only in
				// what is logged.
				state = SDKState.StateInited;
                HNMGSDK.getInstance().onResult(5, "登录失败");
				switch (resultCode) {
				case 2:

					DJ_Log.d("取消登录");
					break;
				default:
					DJ_Log.d("登录失败:"+message);
					break;
				}
				
			}
		});
    }
    
    public void pay(final CHPayParamsBean params) {
    	// Example: in StateInited (ordinal 2), 2 < 4 (StateLogined), so pay stops here and reports
    	// code 2.
    	if(state.ordinal() < SDKState.StateLogined.ordinal()){
        	HNMGSDK.getInstance().onResult(2, "The sdk is not inited.");
        	return;
        }
        if (CHSYSTools.isNetworkAvailable(HNMGSDK.getInstance().getActivity())) {
            try {
                Log.i("test", "test开始支付");
            	LogUtils.getInstance().e("CpOrderID="+params.getOrderID());
              	LogUtils.getInstance().e("Extension="+params.getExtension());
              	LogUtils.getInstance().e("Price="+params.getPrice());
              	LogUtils.getInstance().e("ProductName="+params.getProductName());
              	LogUtils.getInstance().e("ProductDesc="+params.getProductDesc());
              	LogUtils.getInstance().e("ServerId="+params.getServerId());
              	LogUtils.getInstance().e("ServerName="+params.getServerName());
              	LogUtils.getInstance().e("RoleId="+params.getRoleId());
              	LogUtils.getInstance().e("RoleName="+params.getRoleName());
              	LogUtils.getInstance().e("getProductId="+params.getProductId());
         
        		   DJ_PayParams payParams=new DJ_PayParams();
        		   Log.i("test", "开始支付..."+params.getPrice()*100);
        		   //以分为单位
        		   payParams.setAmount(params.getPrice()*100);
        		   payParams.setProductId(params.getProductId());
        		   payParams.setProductName(params.getProductName());
        		   payParams.setBody(params.getProductDesc());
        		   payParams.setCallBackUrl("");
        		   payParams.setAppOrderId(params.getOrderID());
        		   payParams.setAppExtInfo(params.getExtension());
        		   
        		   DJ_GameProxy.getInstance().startPay(HNMGSDK.getInstance().getActivity(), payParams, new DJ_PayCallBack() {
					
					@Override
					public void onPayCallback(int ret, String paramString) {
						
							// ret 0 reports code 10 and ret 2 reports code 11. ret 3 and any other
							// value are only logged, and the host gets nothing.
							switch (ret) {
							case 0:
								Log.i("test", "成功SUCCESS");
	                            HNMGSDK.getInstance().onResult(10, "成功");				
								break;
							case 2:
								Log.i("test", "失败CANCEL");
	                            HNMGSDK.getInstance().onResult(11, "失败");	
								break;
							case 3:
								Log.i("test", "失败ISDEALING");
							
								break;
							default:
								Log.i("test", "失败default");
							
								break;
							}
						}
				});
        		   Log.i("test", "开始支付...PAYOVER");
                
            }catch(Exception ex){
            	Log.i("test", "开始支付Exception..."+ex.getMessage());
                ex.printStackTrace();
            	// Any exception while building or starting the payment is reported to the host as
            	// code 11, with the exception message.
            	HNMGSDK.getInstance().onResult(11,ex.getMessage()+"--pay error");
            }
        }else {
        	HNMGSDK.getInstance().onResult(0, "The network now is unavailable");
        }

    }

    public void submitExtraData(UserExtraBean data) {
    	// A null bean is ignored and the host gets no result.
    	if(data != null){
    		try{
    			if(TextUtils.isEmpty(data.getRoleVIP())){
    				// An empty VIP level defaults to "1". The value is written back into the
    				// caller's bean.
    				data.setRoleVIP("1");
    			}
    			Map<String, String> roleInfo = new HashMap<String, String>();
    			// Data type 2 maps to TypeId "1", 3 maps to "0", and 4 maps to "2". Any other type
    			// sends the map with no TypeId.
    			if(data.getDataType()==2){
    				roleInfo.put("TypeId", "1");
    			}else if(data.getDataType()==3){
    				roleInfo.put("TypeId", "0");
    			}else if(data.getDataType()==4){
    				roleInfo.put("TypeId", "2");
    			}
    			roleInfo.put("RoleId",""+ data.getRoleID());
				roleInfo.put("RoleName", ""+data.getRoleName());
				roleInfo.put("RoleLevel", ""+data.getRoleLevel());
				roleInfo.put("ZoneId", ""+data.getServerID());
				roleInfo.put("ZoneName", ""+data.getServerName());
				roleInfo.put("Balance", ""+data.getOthers());
				roleInfo.put("Vip", ""+data.getRoleVIP());
				// PartyId and PartyName reuse the role ID and the server name.
				roleInfo.put("PartyId", ""+data.getRoleID());
				roleInfo.put("PartyName", ""+data.getServerName());
				roleInfo.put("CreateTime", ""+data.getMroleCTime());

				DJ_GameProxy.getInstance().setRoleData(HNMGSDK.getInstance().getActivity(),roleInfo );
    		}catch(Exception e){
    			
    			LogUtils.getInstance().e("扩展参数提交失败"+e.getMessage());
    		}
        
    	}
    }

    public void logout() {
       // The outcome arrives through the user listener's onLogout that was registered during init.
       DJ_GameProxy.getInstance().logout(HNMGSDK.getInstance().getActivity(),"注销");
    }

    public void switchLogin() {
    	
    	if (CHSYSTools.isNetworkAvailable(HNMGSDK.getInstance().getActivity())) {
			try {
				// An account switch here is only a logout. The host learns of it from onLogout
				// with code 0, which calls onSwitchAccount.
				logout();	
			} catch (Exception e) {
				LogUtils.getInstance().e("切换账号失败" + e.getMessage());
			}
			
		} else {
		    HNMGSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
		}

    }

    public void exit() {
    	
    	// The channel picks one of two paths. onChannelExit means the channel has already
    	// confirmed the exit, and onGameExit asks the game to show its own confirmation.
    	DJ_GameProxy.getInstance().exit(HNMGSDK.getInstance().getActivity(), new DJ_ExitCallback() {
    		
    		@Override
    		public void onChannelExit() {

    			/*退出游戏*/
    			HNMGSDK.getInstance().onAffirmQuit();
    			HNMGSDK.getInstance().getActivity().finish();
				// After the host is told and the activity finishes, System.exit(0) ends the whole
				// process.
				System.exit(0);	
    			
    		}
    		
    		@Override
    		public void onGameExit() {
    			// Confirming follows the same quit path as onChannelExit. Cancelling only
    			// dismisses the dialog and calls onCancelQuit.
    			final GameExitDialog gameExitDialog =new GameExitDialog(HNMGSDK.getInstance().getActivity());
                gameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExitDialog.dismiss();

            			/*退出游戏*/
                        HNMGSDK.getInstance().onAffirmQuit();
            			HNMGSDK.getInstance().getActivity().finish();
        				System.exit(0);	
                        
                    }
                });
                gameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExitDialog.dismiss();
                        HNMGSDK.getInstance().onCancelQuit();
                    }
                });
                gameExitDialog.show();
    			
    		}
    		
    	});
    
    }

}
