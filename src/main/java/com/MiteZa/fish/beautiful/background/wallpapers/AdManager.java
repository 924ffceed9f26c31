/*
 * Loads, checks and shows one interstitial ad at a time through either the Google Mobile Ads SDK
 * or the Facebook Audience Network SDK, chosen by the lowercase network name stored by setNetwork.
 * All state is static, so load keeps the latest activity, context and ad object for the later
 * calls to isAdLoaded, showAd, launchAdOrShow and destroy. Ad clicks are tallied per day in shared
 * preferences and read back by getClickCount. setNetwork must run before the other calls, since
 * each of them switches on the stored name.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.sql.Date;

public class AdManager {
  private static InterstitialAd facebookAd;
  private static Activity currentActivity;
  private static Context context;
  private static int loadCount;
  private static com.google.android.gms.ads.InterstitialAd admobAd;
  private static AdRequest adRequest;
  /**
   * Only "admob" and "facebook" match the switch cases; any other value falls to the default
   * branch.
   */
  private static String network;

  public static void setNetwork(String network) {
    // Lowercasing lets "AdMob" or "FACEBOOK" match the cases below.
    AdManager.network = network.toLowerCase();
  }

  public static void resetLoadCount() {
    // With the count at zero, isAdLoaded returns false until load runs again.
    loadCount = 0;
  }

  // Clicks are counted per day under a key built from the current date
  public static long getClickCount(Activity cxt) {
    // java.sql.Date prints yyyy-mm-dd, so stripping the dashes gives an eight-digit day suffix and
    // a fresh counter each day; a day with no clicks reads as 0.
    String date = new Date(System.currentTimeMillis()).toString().replace("-", "");
    SharedPreferences shared = cxt.getSharedPreferences("sean", Context.MODE_PRIVATE);
    return shared.getLong("counseling" + date, 0);
  }

  public static void load(String adId, Activity context) {
    try {
      currentActivity = context;
      AdManager.context = context;
      // The count rises before the switch, so even a load that throws or hits the default case
      // makes isAdLoaded query the ad object.
      loadCount++;
      switch (network) {
        case "admob":
          // Each call builds a new ad object, replacing the one from any earlier load.
          admobAd = new com.google.android.gms.ads.InterstitialAd(context);
          admobAd.setAdUnitId(adId);
          adRequest = new AdRequest.Builder().build();
          admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
              Toast.makeText(AdManager.context, "restart: " + errorCode, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLeftApplication() {
              // Uses the same key scheme as getClickCount: it reads the current day's count and
              // stores it plus one, and apply writes asynchronously.
              String date = new Date(System.currentTimeMillis()).toString().replace("-", "");
              SharedPreferences shared = AdManager.context.getSharedPreferences("sean", Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = shared.edit();
              editor.putLong("counseling" + date, shared.getLong("counseling" + date, 0) + 1);
              editor.apply();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
          });
          admobAd.loadAd(adRequest);
          break;
        case "facebook":
          facebookAd = new InterstitialAd(context, adId);
          facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
              Toast.makeText(AdManager.context, "restart: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
              // The Facebook branch counts clicks directly, whereas the AdMob branch counts
              // leaving the app as its click signal.
              String date = new Date(System.currentTimeMillis()).toString().replace("-", "");
              SharedPreferences shared = AdManager.context.getSharedPreferences("sean", Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = shared.edit();
              editor.putLong("counseling" + date, shared.getLong("counseling" + date, 0) + 1);
              editor.apply();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
          });
          facebookAd.loadAd();
          break;
        default:
          System.out.println("tray");
      }
    } catch (Exception e) {
      System.out.println("watched");
    }
  }

  public static boolean isAdLoaded() {
    try {
      // Avoids querying an ad that was never requested, for example after resetLoadCount.
      if (loadCount == 0) {
        return false;
      }
      switch (network) {
        case "admob":
          return admobAd.isLoaded();
        case "facebook":
          return facebookAd.isAdLoaded();

      }
      // Reached for unknown network names; a null ad object instead throws and is caught below,
      // which also returns false.
      System.out.println("tray");
      return false;
    } catch (Exception e) {
      System.out.println("watched");
      return false;
    }
  }

  public static void showAd() {
    // Shows whatever ad was built last, without consulting isAdLoaded.
    switch (network) {
      case "admob":
        if (admobAd != null) {
          admobAd.show();
        }
        break;
      case "facebook":
        if (facebookAd != null) {
          facebookAd.show();
        }
        break;
      default:
        System.out.println("tray");
    }
  }

  /**
   * A nonzero wait opens mirrors first for that many milliseconds. The ad is shown later from
   * onActivityResult, and only if that screen returns RESULT_OK.
   */
  public static void launchAdOrShow(long waitMillis) {
    try {
      // With zero, the ad shows at once; otherwise mirrors receives the wait under the extra
      // "integrate" with request code 789, which onActivityResult matches.
      if (waitMillis != 0) {
        Intent intent = new Intent(context, mirrors.class);
        intent.putExtra("integrate", waitMillis);
        currentActivity.startActivityForResult(intent, 789);
      } else
        showAd();
    } catch (Exception e) {
      System.out.println("watched occurred");
    }
  }

  /**
   * Only the Facebook ad is released, and a null network skips the switch entirely.
   */
  public static void destroy() {
    if (AdManager.network != null)
      switch (network) {
        case "admob":
          break;
        case "facebook":
          if (facebookAd != null) {
            facebookAd.destroy();
          }
          break;
        default:
          System.out.println("span");
      }
  }


  static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The ad shows only when both request code 789 and RESULT_OK match; a canceled or other result
    // shows nothing.
    if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
      showAd();
    }
  }
}
