package io.swagger.client.model;

/** Backend body passed through the callbacks as it is. */
public class ShopneyMobileLoginSuccessDto {
}
