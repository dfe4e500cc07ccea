package app.translation;

/**
 * One text sent for translation and, once the reply is parsed, its translation. index is the
 * owning entity's position in the caller's list; subIndex and valueIndex point inside it (option
 * or variant, and the variant's option value, or an order's line item).
 */
public class TranslationItem {
    public int index;
    public int subIndex;
    public int valueIndex;
    /** Which field: "keyName", "keyDesc", "keyVariantType" or "keyVariantInfo". */
    public String key;
    /** Entity kind: "product", "page", "blog", "order", "collection" or "menu". */
    public String type;
    public String text;
    public String translation;
}
