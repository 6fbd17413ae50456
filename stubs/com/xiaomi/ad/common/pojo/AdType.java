// Stand-in for Xiaomi's Mimo ad SDK: the ad kinds; AD_STIMULATE is the rewarded video.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH, AD_INTERSTITIAL, AD_BANNER, AD_STIMULATE
}
