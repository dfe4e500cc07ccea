package app.tasks;

import android.text.TextUtils;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.i6_2;
import com.shopify.buy3.b_2.k7_2;
import com.shopify.buy3.b_2.x6_2;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.models.CategoryModel;
import app.models.PageModel;
import app.models.Product;
import app.models.ProductVariant;
import app.models.VariantOption;
import app.models.VariantValue;
import io.realm.RealmList;
import model.CartItem;
import model.StoreProduct;
import r8.a_2;

/** Turns Storefront answers into the app's models. */
public final class ProductMapper {

    /** The product, or null when the node carries no id. */
    public static Product toProduct(k7_2 node) {
        return fill(new Product(), node);
    }

    public static Product mapProduct(k7_2 node) {
        return toProduct(node);
    }

    public static StoreProduct fromStorefront(k7_2 node) {
        return fill(new StoreProduct(), node);
    }

    /** The products of a page of product edges; edges that give no product are left out. */
    public static RealmList<Product> mapProducts(List edges) {
        RealmList<Product> products = new RealmList<>();
        for (Object edge : edges) {
            Product product = fill(new Product(), (a_2) ((a_2) edge).e("node"));
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /**
     * The products among the nodes (others are left out). The name of each option met is added
     * to options, the app's list of the shop's product options, unless it is there already.
     */
    public static ArrayList<Product> mapProductEdges(List<i6_2> nodes, List options) {
        ArrayList<Product> products = mapNodes(nodes);
        for (Product product : products) {
            for (VariantOption option : product.options) {
                if (!options.contains(option.name)) {
                    options.add(option.name);
                }
            }
        }
        return products;
    }

    /** The products among the nodes; nodes of other types, or without an id, are left out. */
    public static ArrayList<Product> mapNodes(List<?> nodes) {
        ArrayList<Product> products = new ArrayList<>();
        for (Object node : nodes) {
            Product product = node instanceof k7_2 ? toProduct((k7_2) node) : null;
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /**
     * The collection as a category. A backend category with the same id (compared as
     * AppUtils.normalize does) and a name gives the name; otherwise the collection's title does.
     */
    public static CategoryModel mapCollection(f2_2 collection, List<CategoryDto> categories) {
        CategoryModel category = new CategoryModel();
        category.id = (String) collection.e("id");
        category.name = (String) collection.e("title");
        for (int k = 0; categories != null && k < categories.size(); k++) {
            CategoryDto dto = categories.get(k);
            if (!TextUtils.isEmpty(dto.b()) && AppUtils.normalize(dto.c()).equals(AppUtils.normalize(category.id))) {
                category.name = dto.b();
                break;
            }
        }
        return category;
    }

    /** The page; its description is the body, or the body's summary when summary is set. */
    public static PageModel mapPage(x6_2 page, boolean summary) {
        PageModel model = new PageModel();
        model.id = (String) page.e("id");
        model.name = (String) page.e("title");
        model.description = (String) page.e(summary ? "bodySummary" : "body");
        return model;
    }

    /**
     * The cart rows of the applied gift cards. A card's row is taken from cartItems when one has
     * its id, otherwise it is made and added there; either way it gets the card's last characters.
     */
    public static ArrayList<CartItem> mapProducts(List giftCards, ArrayList<CartItem> cartItems) {
        ArrayList<CartItem> rows = new ArrayList<>();
        for (Object card : giftCards) {
            a_2 giftCard = (a_2) card;
            String id = (String) giftCard.e("id");
            CartItem row = null;
            for (CartItem item : cartItems) {
                if (id.equals(item.id)) {
                    row = item;
                }
            }
            if (row == null) {
                row = new CartItem();
                row.id = id;
                cartItems.add(row);
            }
            row.lastCharacters = (String) giftCard.e("lastCharacters");
            rows.add(row);
        }
        return rows;
    }

    /** Fills product from a Product object of an answer: id, texts, options and variants. */
    static <P extends Product> P fill(P product, a_2 node) {
        if (node == null || node.e("id") == null) {
            return null;
        }
        product.id = (String) node.e("id");
        product.name = (String) node.e("title");
        product.description = (String) node.e("description");
        for (Object o : list(node.e("options"))) {
            VariantOption option = new VariantOption();
            option.name = (String) ((a_2) o).e("name");
            product.options.add(option);
        }
        a_2 variants = (a_2) node.e("variants");
        for (Object edge : list(variants == null ? null : variants.e("edges"))) {
            a_2 v = (a_2) ((a_2) edge).e("node");
            ProductVariant variant = new ProductVariant();
            for (Object o : list(v.e("selectedOptions"))) {
                VariantValue value = new VariantValue();
                value.value = (String) ((a_2) o).e("value");
                variant.optionValues.add(value);
            }
            product.variants.add(variant);
        }
        return product;
    }

    private static List list(Object value) {
        return value == null ? new ArrayList() : (List) value;
    }
}
