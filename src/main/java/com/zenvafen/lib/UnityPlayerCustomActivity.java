/*
 * Extends the Unity player activity so game code can share a message, optionally with an image,
 * through one of two fixed apps chosen by index. IntentShare checks installation through
 * isShareAppInstall, then either sends an ACTION_SEND intent or opens the store page through
 * shareAppDl. When a result is requested, onActivityResult passes a successful result on to the
 * Unity object GameManager.
 */
package com.zenvafen.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityPlayerCustomActivity extends UnityPlayerActivity {

	//シェア対象アプリ設定
	private final String[] sharePackages = {
		"com.twitter.android",
		"com.facebook.katana"
	};
	private static final int NOT_REQUEST = 0;
	/**
	 * Request code given to startActivityForResult and matched in onActivityResult to pick out
	 * share results.
	 */
	private static final int CALLBACK_REQUEST = 1;
	
	public static Activity currentActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set from UnityPlayer and kept across later onCreate calls until that activity is destroyed.
		if(currentActivity==null || currentActivity.isDestroyed()){
			currentActivity=UnityPlayer.currentActivity;
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode , Intent data ) {
		if ( CALLBACK_REQUEST == requestCode ) {
			// Only RESULT_OK reaches Unity; other result codes are ignored, and data is not read.
			if ( Activity.RESULT_OK == resultCode ){
				//Unity側にメッセージを送信する
				UnityPlayer.UnitySendMessage("GameManager", "CallBackAndroid","");
			}
		}
	}
	
	/**
	 * インテントによる共有処理
	 * shareId : 共有対象
	 * message : シェアしたいメッセージ
	 * imagePath : シェアしたい画像パス
	 * isCallback : 投稿結果を取得するか
	 */
	public void IntentShare( final int shareId, final String message , final String imagePath, final boolean isCallback ){
		//対象のアプリがインストールされているか
		if ( isShareAppInstall( shareId ) ) {
			
			Intent intent = new Intent();
			intent.setAction( Intent.ACTION_SEND );
			intent.setPackage( sharePackages[shareId] );
			//画像を選択している場合は写真も添付
			if( imagePath != null && !imagePath.isEmpty() ){
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+imagePath));
			}
			else{
				intent.setType("text/plain" );
			}
			intent.putExtra( Intent.EXTRA_TEXT, message );
			if ( isCallback ) startActivityForResult( intent, CALLBACK_REQUEST );
			else this.startActivity( intent );
		} else {
			shareAppDl( shareId );
		}
		return;
	}

	/**
	 * 選択されたアプリが端末にインストールされているか確認する
	 * shareId : 対象アプリ
	 */
	private Boolean isShareAppInstall( final int shareId ){
		Boolean ret = false;
		try {
			PackageManager pm = this.getPackageManager();
			// A shareId other than 0 or 1 throws here and is not caught, since only
			// NameNotFoundException is handled; a missing package leaves ret false.
			pm.getApplicationInfo( sharePackages[shareId], PackageManager.GET_META_DATA );
			ret = true;	// パッケージがインストールされている
		}catch( PackageManager.NameNotFoundException e ) {  
			// 例外が発生した場合はパッケージがインストールされていない
		}
		return ret;
	}

	/**
	 * 選択されたアプリのストアページを開く
	 * shareId : 対象アプリ
	 */
	private void shareAppDl( final int shareId ){
		final Uri uri = Uri.parse( "market://details?id=" + sharePackages[shareId] );
		final Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		
		startActivity( intent );
		return;
	}
	
	/// ピクセルをdpに変換する
	public float px2Dip( final float px ) {
		final float density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Divides by the display density, e.g. 300 px at density 2.0 gives 150 dp.
		return( px / density );
	}
	
	//テストコード
	public String HogeHoge(){
		return "HOGEHOGE";
	}

}
