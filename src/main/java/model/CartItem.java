package model;

/** A cart row for a gift card applied to the checkout; id is the applied card's id. */
public class CartItem extends io.realm.RealmObject {
    public String id;
    public String lastCharacters;
}
