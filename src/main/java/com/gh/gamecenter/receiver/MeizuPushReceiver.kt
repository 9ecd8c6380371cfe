/*
 * Receives Meizu push broadcasts, inheriting all of its handling from Umeng's Meizu receiver.
 */
package com.gh.gamecenter.receiver

import com.umeng.message.meizu.UmengMeizuPushReceiver

class MeizuPushReceiver: UmengMeizuPushReceiver()
