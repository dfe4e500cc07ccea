package com.matkit.base.service;

/** The push-message service; it registers its device token with the backend (/authenticate). */
public class FirebaseMessageService {
}
