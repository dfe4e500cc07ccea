package app.tasks;

import android.text.TextUtils;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront.Collection;
import com.shopify.buy3.Storefront.Node;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.Page;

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
import com.shopify.graphql.support.AbstractResponse;

/** Turns Storefront answers into the app's models. */
public final class ProductMapper {

    /** The product, or null when the node carries no id. */
    public static Product toProduct(Storefront.Product node) {
        return fill(new Product(), node);
    }

    public static Product mapProduct(Storefront.Product node) {
        return toProduct(node);
    }

    public static StoreProduct fromStorefront(Storefront.Product node) {
        return fill(new StoreProduct(), node);
    }

    /** The products of a page of product edges; edges that give no product are left out. */
    public static RealmList<Product> mapProducts(List edges) {
        RealmList<Product> products = new RealmList<>();
        for (Object edge : edges) {
            Product product = fill(new Product(), (AbstractResponse) ((AbstractResponse) edge).get("node"));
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
    public static ArrayList<Product> mapProductEdges(List<Node> nodes, List options) {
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
            Product product = node instanceof Storefront.Product ? toProduct((Storefront.Product) node) : null;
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
    public static CategoryModel mapCollection(Collection collection, List<CategoryDto> categories) {
        CategoryModel category = new CategoryModel();
        category.id = (String) collection.get("id");
        category.name = (String) collection.get("title");
        for (int k = 0; categories != null && k < categories.size(); k++) {
            CategoryDto dto = categories.get(k);
            if (!TextUtils.isEmpty(dto.getName()) && AppUtils.normalize(dto.getId()).equals(AppUtils.normalize(category.id))) {
                category.name = dto.getName();
                break;
            }
        }
        return category;
    }

    /** The page; its description is the body, or the body's summary when summary is set. */
    public static PageModel mapPage(Page page, boolean summary) {
        PageModel model = new PageModel();
        model.id = (String) page.get("id");
        model.name = (String) page.get("title");
        model.description = (String) page.get(summary ? "bodySummary" : "body");
        return model;
    }

    /**
     * The cart rows of the applied gift cards. A card's row is taken from cartItems when one has
     * its id, otherwise it is made and added there; either way it gets the card's last characters.
     */
    public static ArrayList<CartItem> mapProducts(List giftCards, ArrayList<CartItem> cartItems) {
        ArrayList<CartItem> rows = new ArrayList<>();
        for (Object card : giftCards) {
            AbstractResponse giftCard = (AbstractResponse) card;
            String id = (String) giftCard.get("id");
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
            row.lastCharacters = (String) giftCard.get("lastCharacters");
            rows.add(row);
        }
        return rows;
    }

    /** Fills product from a Product object of an answer: id, texts, options and variants. */
    static <P extends Product> P fill(P product, AbstractResponse node) {
        if (node == null || node.get("id") == null) {
            return null;
        }
        product.id = (String) node.get("id");
        product.name = (String) node.get("title");
        product.description = (String) node.get("description");
        for (Object optionNode : list(node.get("options"))) {
            VariantOption option = new VariantOption();
            option.name = (String) ((AbstractResponse) optionNode).get("name");
            product.options.add(option);
        }
        AbstractResponse variants = (AbstractResponse) node.get("variants");
        for (Object edge : list(variants == null ? null : variants.get("edges"))) {
            AbstractResponse variantNode = (AbstractResponse) ((AbstractResponse) edge).get("node");
            ProductVariant variant = new ProductVariant();
            for (Object selectedOption : list(variantNode.get("selectedOptions"))) {
                VariantValue value = new VariantValue();
                value.value = (String) ((AbstractResponse) selectedOption).get("value");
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
