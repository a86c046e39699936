/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): the reward a video grants.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
