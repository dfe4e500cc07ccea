package io.swagger.client.api;

/** The backend's notification endpoints; callbacks log it as the request of a failed call. */
public class NotificationEndpointsApi {
}
