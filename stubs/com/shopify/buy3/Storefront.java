// Small stand-in for the Shopify Storefront SDK's generated schema class (query builders, inputs,
// response types); not the real library. Only the members this app uses are here.
package com.shopify.buy3;

import com.shopify.graphql.support.ID;
import graphql.QueryDirective;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The Storefront schema: builders that write GraphQL text (each wraps one shared StringBuilder,
 * node types write their id first), input objects, and the objects an answer is read into.
 */
public final class Storefront {
    /** Writes {@code query @d… {…}}. */
    public static QueryRootQuery query(List<QueryDirective> directives, QueryRootQueryDefinition def) {
        QueryRootQuery q = new QueryRootQuery(open("query", directives));
        def.define(q);
        q._queryBuilder.append('}');
        return q;
    }

    /** Writes {@code mutation @d… {…}}. */
    public static MutationQuery mutation(List<QueryDirective> directives, MutationQueryDefinition def) {
        MutationQuery m = new MutationQuery(open("mutation", directives));
        def.define(m);
        m._queryBuilder.append('}');
        return m;
    }

    private static StringBuilder open(String operation, List<QueryDirective> directives) {
        StringBuilder sb = new StringBuilder(operation);
        for (QueryDirective d : directives) {
            sb.append(' ').append(d);
        }
        return sb.append(" {");
    }

    // ---------------------------------------------------------------- query builders

    /** Base of the builders; toString is the text written so far. */
    public abstract static class Q<T extends Q<T>> extends com.shopify.graphql.support.Query<T> {
        protected Q(StringBuilder queryBuilder, String first) {
            super(queryBuilder);
            if (first != null) {
                startField(first);
            }
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    /** An argument list: startArgument(name) writes "(" or "," and "name:"; the caller appends the value. */
    public static class Args<O extends com.shopify.graphql.support.Query<O>> {
        public final O owner;
        private final Set<String> names = new HashSet<>();

        Args(O owner) {
            this.owner = owner;
        }

        public void startArgument(String name) {
            if (!names.add(name)) {
                throw new RuntimeException("Already specified argument " + name);
            }
            owner._queryBuilder.append(names.size() == 1 ? '(' : ',').append(name).append(':');
        }

        void close() {
            if (!names.isEmpty()) {
                owner._queryBuilder.append(')');
            }
        }
    }

    /** The query root. */
    public static final class QueryRootQuery extends Q<QueryRootQuery> {
        public QueryRootQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }

        /** node(id:"…"){__typename…}. */
        public QueryRootQuery node(ID id, NodeQueryDefinition def) {
            startField("node")._queryBuilder.append("(id:");
            com.shopify.graphql.support.Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append("){");
            def.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /** nodes(ids:["…",…]){__typename…}; the ids may be IDs or strings. */
        public QueryRootQuery nodes(List<?> ids, NodeQueryDefinition def) {
            startField("nodes")._queryBuilder.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    _queryBuilder.append(',');
                }
                com.shopify.graphql.support.Query.appendQuotedString(_queryBuilder, String.valueOf(ids.get(i)));
            }
            _queryBuilder.append("]){");
            def.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /** The root products(…){…} field. */
        public QueryRootQuery products(ProductsArgumentsDefinition args, ProductConnectionQueryDefinition def) {
            ProductsArguments w = new ProductsArguments(startField("products"));
            args.define(w);
            w.close();
            _queryBuilder.append('{');
            def.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static final class ProductsArguments extends Args<QueryRootQuery> {
            ProductsArguments(QueryRootQuery owner) {
                super(owner);
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery query);
    }

    /** The mutation root. */
    public static final class MutationQuery extends Q<MutationQuery> {
        public MutationQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery mutation);
    }

    /** Inside node/nodes: writes __typename; onType(type) opens "... on Type{", left for the caller to close. */
    public static final class NodeQuery extends Q<NodeQuery> {
        public NodeQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "__typename");
        }

        public NodeQuery onType(String type) {
            startField("... on " + type)._queryBuilder.append('{');
            return this;
        }
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery query);
    }

    /** Collection. */
    public static final class CollectionQuery extends Q<CollectionQuery> {
        public CollectionQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }

        /** products(…){…}. */
        public CollectionQuery products(ProductsArgumentsDefinition args, ProductConnectionQueryDefinition def) {
            ProductsArguments w = new ProductsArguments(startField("products"));
            args.define(w);
            w.close();
            _queryBuilder.append('{');
            def.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static final class ProductsArguments extends Args<CollectionQuery> {
            ProductsArguments(CollectionQuery owner) {
                super(owner);
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }
    }

    /** ProductConnection: the definition writes edges{…},pageInfo{…}. */
    public static final class ProductConnectionQuery extends Q<ProductConnectionQuery> {
        public ProductConnectionQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery query);
    }

    /** Checkout. */
    public static final class CheckoutQuery extends Q<CheckoutQuery> {
        public CheckoutQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }

        /** availableShippingRates{…}. */
        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition def) {
            startField("availableShippingRates")._queryBuilder.append('{');
            def.define(new AvailableShippingRatesQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /** shippingAddress{id,…}. */
        public CheckoutQuery shippingAddress(MailingAddressQueryDefinition def) {
            startField("shippingAddress")._queryBuilder.append('{');
            def.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery query);
    }

    /** AvailableShippingRates. */
    public static final class AvailableShippingRatesQuery extends Q<AvailableShippingRatesQuery> {
        public AvailableShippingRatesQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }
    }

    public interface AvailableShippingRatesQueryDefinition {
        void define(AvailableShippingRatesQuery query);
    }

    /** AppliedGiftCard. */
    public static final class AppliedGiftCardQuery extends Q<AppliedGiftCardQuery> {
        public AppliedGiftCardQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }
    }

    /** DiscountApplication (an interface type, hence __typename). */
    public static final class DiscountApplicationQuery extends Q<DiscountApplicationQuery> {
        public DiscountApplicationQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "__typename");
        }
    }

    /** MailingAddress. */
    public static final class MailingAddressQuery extends Q<MailingAddressQuery> {
        public MailingAddressQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }

        public MailingAddressQuery provinceCode() {
            return startField("provinceCode");
        }
    }

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery query);
    }

    /** CheckoutLineItemConnection: d writes edges{…}. */
    public static final class CheckoutLineItemConnectionQuery extends Q<CheckoutLineItemConnectionQuery> {
        public CheckoutLineItemConnectionQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }

        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemEdgeQueryDefinition def) {
            startField("edges")._queryBuilder.append('{');
            def.define(new CheckoutLineItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CheckoutLineItemEdgeQueryDefinition {
        void define(CheckoutLineItemEdgeQuery query);
    }

    /** CheckoutLineItemEdge. */
    public static final class CheckoutLineItemEdgeQuery extends Q<CheckoutLineItemEdgeQuery> {
        public CheckoutLineItemEdgeQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }
    }

    /** ProductVariant. */
    public static final class ProductVariantQuery extends Q<ProductVariantQuery> {
        public ProductVariantQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }
    }

    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery query);
    }

    /** Product. */
    public static final class ProductQuery extends Q<ProductQuery> {
        public ProductQuery(StringBuilder queryBuilder) {
            super(queryBuilder, "id");
        }
    }

    /** Image: d writes its URL field. */
    public static final class ImageQuery extends Q<ImageQuery> {
        public ImageQuery(StringBuilder queryBuilder) {
            super(queryBuilder, null);
        }

        public ImageQuery src() {
            return startField("src");
        }
    }

    // ---------------------------------------------------------------- enums and inputs

    /** ProductCollectionSortKeys. */
    public enum ProductCollectionSortKeys { BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE }

    /** ProductSortKeys. */
    public enum ProductSortKeys { BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR }

    /** CountryCode: the two-letter code, written raw. */
    public static final class CountryCode {
        private final String code;

        private CountryCode(String code) {
            this.code = code;
        }

        public static CountryCode fromGraphQl(String code) {
            // Any non-empty string becomes a code here, upper-cased, and a null or empty one gives
            // null; the real CountryCode is an enum that maps an unrecognised code to
            // UNKNOWN_VALUE.
            return code == null || code.isEmpty() ? null : new CountryCode(code.toUpperCase(java.util.Locale.ROOT));
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /** Writes {k:v,…} for the pairs whose value is not null; values are written as given. */
    static void object(StringBuilder sb, Object... pairs) {
        sb.append('{');
        String sep = "";
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                sb.append(sep).append(pairs[i]).append(':');
                write(sb, pairs[i + 1]);
                sep = ",";
            }
        }
        sb.append('}');
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof String || v instanceof ID) {
            com.shopify.graphql.support.Query.appendQuotedString(sb, v.toString());
        } else if (v instanceof Input) {
            ((Input) v).appendTo(sb);
        } else if (v instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) v).size(); i++) {
                sb.append(i > 0 ? "," : "");
                write(sb, ((List<?>) v).get(i));
            }
            sb.append(']');
        } else {
            sb.append(v);
        }
    }

    /** An input object; appendTo(sb) appends its GraphQL literal. */
    public interface Input {
        void appendTo(StringBuilder sb);
    }

    /** CheckoutLineItemInput. */
    public static final class CheckoutLineItemInput implements Input {
        public final int quantity;
        public final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            object(sb, "quantity", quantity, "variantId", variantId);
        }
    }

    /** CheckoutCreateInput: only the fields that are set are written. */
    public static final class CheckoutCreateInput implements Input {
        public com.shopify.graphql.support.Input<CheckoutBuyerIdentityInput> buyerIdentity;
        public com.shopify.graphql.support.Input<List<CheckoutLineItemInput>> lineItems;

        @Override
        public void appendTo(StringBuilder sb) {
            // Only lineItems and buyerIdentity exist in this stub; the real CheckoutCreateInput
            // has further optional fields, such as email, note and shippingAddress.
            object(sb, "lineItems", lineItems == null ? null : lineItems.value, "buyerIdentity", buyerIdentity == null ? null : buyerIdentity.value);
        }
    }

    /** CheckoutBuyerIdentityInput. */
    public static final class CheckoutBuyerIdentityInput implements Input {
        public final CountryCode countryCode;

        public CheckoutBuyerIdentityInput(CountryCode countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            object(sb, "countryCode", countryCode);
        }
    }

    /** AttributeInput. */
    public static final class AttributeInput implements Input {
        public final String key;
        public final String value;

        public AttributeInput(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            object(sb, "key", key, "value", value);
        }
    }

    /** MailingAddressInput: the fields left null are not written. */
    public static final class MailingAddressInput implements Input {
        public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

        @Override
        public void appendTo(StringBuilder sb) {
            object(sb, "address1", address1, "address2", address2, "city", city, "company", company,
                    "country", country, "firstName", firstName, "lastName", lastName, "phone", phone,
                    "province", province, "zip", zip);
        }
    }

    /** CreditCardPaymentInputV2: amount and currency of the payment, the vaulted card and its billing address. */
    public static final class CreditCardPaymentInputV2 implements Input {
        public final String amount, currencyCode, idempotencyKey, vaultId;
        public final MailingAddressInput billingAddress;

        public CreditCardPaymentInputV2(String amount, String currencyCode, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            Input currency = currencyCode == null ? null : s -> s.append(currencyCode);
            Input money = s -> object(s, "amount", amount, "currencyCode", currency);
            object(sb, "paymentAmount", money, "idempotencyKey", idempotencyKey, "billingAddress", billingAddress,
                    "vaultId", vaultId);
        }
    }

    // ---------------------------------------------------------------- answer objects

    /** Node: anything that can come back from node/nodes. */
    public interface Node {
    }

    /** An object with an id. */
    public static class NodeObject extends com.shopify.graphql.support.AbstractResponse implements Node {
        public ID getId() {
            Object id = get("id");
            return id == null ? null : new ID((String) id);
        }
    }

    /** A connection. */
    public static class Conn<E> extends com.shopify.graphql.support.AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<E> getEdges() {
            return (List<E>) get("edges");
        }
    }

    /** An edge. */
    public static class Edge<N> extends com.shopify.graphql.support.AbstractResponse {
        @SuppressWarnings("unchecked")
        public N getNode() {
            return (N) get("node");
        }
    }

    /** QueryRoot. */
    public static final class QueryRoot extends com.shopify.graphql.support.AbstractResponse {
        public Blog getBlogByHandle() { return (Blog) get("blogByHandle"); }
        public Customer getCustomer() { return (Customer) get("customer"); }
        public Node getNode() { return (Node) get("node"); }
        @SuppressWarnings("unchecked")
        public List<Node> getNodes() { return (List<Node>) get("nodes"); }
    }

    /** Mutation: each getter is one mutation's payload. */
    public static final class Mutation extends com.shopify.graphql.support.AbstractResponse {
        public CheckoutPayload getCheckoutAttributesUpdateV2() { return (CheckoutPayload) get("checkoutAttributesUpdateV2"); }
        public CheckoutPayload getCheckoutCompleteWithCreditCardV2() { return (CheckoutPayload) get("checkoutCompleteWithCreditCardV2"); }
        public CheckoutPayload getCheckoutCustomerAssociateV2() { return (CheckoutPayload) get("checkoutCustomerAssociateV2"); }
        public CheckoutPayload getCheckoutDiscountCodeApplyV2() { return (CheckoutPayload) get("checkoutDiscountCodeApplyV2"); }
        public CheckoutPayload getCheckoutDiscountCodeRemove() { return (CheckoutPayload) get("checkoutDiscountCodeRemove"); }
        public CheckoutPayload getCheckoutEmailUpdateV2() { return (CheckoutPayload) get("checkoutEmailUpdateV2"); }
        public CheckoutPayload getCheckoutGiftCardRemoveV2() { return (CheckoutPayload) get("checkoutGiftCardRemoveV2"); }
        public CheckoutGiftCardsAppendPayload getCheckoutGiftCardsAppend() { return (CheckoutGiftCardsAppendPayload) get("checkoutGiftCardsAppend"); }
        public CheckoutLineItemsReplacePayload getCheckoutLineItemsReplace() { return (CheckoutLineItemsReplacePayload) get("checkoutLineItemsReplace"); }
        public CheckoutPayload getCheckoutShippingAddressUpdateV2() { return (CheckoutPayload) get("checkoutShippingAddressUpdateV2"); }
        public CheckoutPayload getCheckoutShippingLineUpdate() { return (CheckoutPayload) get("checkoutShippingLineUpdate"); }
        public CustomerPayload getCustomerAddressCreate() { return (CustomerPayload) get("customerAddressCreate"); }
        public CustomerPayload getCustomerAddressDelete() { return (CustomerPayload) get("customerAddressDelete"); }
        public CustomerPayload getCustomerAddressUpdate() { return (CustomerPayload) get("customerAddressUpdate"); }
        public CustomerPayload getCustomerCreate() { return (CustomerPayload) get("customerCreate"); }
        public CustomerPayload getCustomerDefaultAddressUpdate() { return (CustomerPayload) get("customerDefaultAddressUpdate"); }
        public CustomerRecoverPayload getCustomerRecover() { return (CustomerRecoverPayload) get("customerRecover"); }
    }

    /** A checkout mutation's payload: the checkout and its checkoutUserErrors. */
    public static class CheckoutPayload extends com.shopify.graphql.support.AbstractResponse {
        public Checkout getCheckout() { return (Checkout) get("checkout"); }
        @SuppressWarnings("unchecked")
        public List<CheckoutUserError> getCheckoutUserErrors() { return (List<CheckoutUserError>) get("checkoutUserErrors"); }
    }

    /** checkoutGiftCardsAppend payload. */
    public static final class CheckoutGiftCardsAppendPayload extends CheckoutPayload {
    }

    /** checkoutCreate payload. */
    public static final class CheckoutCreatePayload extends CheckoutPayload {
    }

    /** checkoutLineItemsReplace payload. */
    public static final class CheckoutLineItemsReplacePayload extends com.shopify.graphql.support.AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<CheckoutUserError> getUserErrors() { return (List<CheckoutUserError>) get("userErrors"); }
    }

    /** A customer mutation's payload (customer, customerAddress, customerUserErrors, …). */
    public static final class CustomerPayload extends com.shopify.graphql.support.AbstractResponse {
    }

    /** customerRecover payload. */
    public static final class CustomerRecoverPayload extends com.shopify.graphql.support.AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() { return (List<CustomerUserError>) get("customerUserErrors"); }
    }

    /** customerAccessTokenRenew payload. */
    public static final class CustomerAccessTokenRenewPayload extends com.shopify.graphql.support.AbstractResponse {
    }

    /** CustomerAccessToken; expiresAt is a DateTime. */
    public static final class CustomerAccessToken extends com.shopify.graphql.support.AbstractResponse {
        public String getAccessToken() { return (String) get("accessToken"); }
    }

    /** CheckoutUserError. */
    public static final class CheckoutUserError extends com.shopify.graphql.support.AbstractResponse {
        public String getMessage() { return (String) get("message"); }
    }

    /** CustomerUserError. */
    public static final class CustomerUserError extends com.shopify.graphql.support.AbstractResponse {
        public String getMessage() { return (String) get("message"); }
    }

    /** Checkout. */
    public static final class Checkout extends NodeObject {
        @SuppressWarnings("unchecked")
        public List<AppliedGiftCard> getAppliedGiftCards() { return (List<AppliedGiftCard>) get("appliedGiftCards"); }
        public AvailableShippingRates getAvailableShippingRates() { return (AvailableShippingRates) get("availableShippingRates"); }
        public DiscountApplicationConnection getDiscountApplications() { return (DiscountApplicationConnection) get("discountApplications"); }
        public CheckoutLineItemConnection getLineItems() { return (CheckoutLineItemConnection) get("lineItems"); }
        public String getNote() { return (String) get("note"); }
        public Boolean getRequiresShipping() { return (Boolean) get("requiresShipping"); }
        public MailingAddress getShippingAddress() { return (MailingAddress) get("shippingAddress"); }
        public MoneyV2 getSubtotalPriceV2() { return (MoneyV2) get("subtotalPriceV2"); }
        public MoneyV2 getTotalPriceV2() { return (MoneyV2) get("totalPriceV2"); }
        public MoneyV2 getTotalTaxV2() { return (MoneyV2) get("totalTaxV2"); }
        /**
         * These setters return nothing and overwrite the parsed value in the field map; the
         * generated Storefront setters return the object, so calls can be chained.
         */
        public void setTotalPriceV2(MoneyV2 v) { responseData.put(keyFor("totalPriceV2"), v); }
        public void setTotalTaxV2(MoneyV2 v) { responseData.put(keyFor("totalTaxV2"), v); }
    }

    /** AppliedGiftCard. */
    public static final class AppliedGiftCard extends NodeObject {
    }

    /** AvailableShippingRates; "ready" by key. */
    public static final class AvailableShippingRates extends com.shopify.graphql.support.AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<ShippingRate> getShippingRates() { return (List<ShippingRate>) get("shippingRates"); }
    }

    /** ShippingRate (handle, priceV2, title). */
    public static final class ShippingRate extends com.shopify.graphql.support.AbstractResponse {
    }

    /** CheckoutLineItemConnection. */
    public static final class CheckoutLineItemConnection extends Conn<com.shopify.graphql.support.AbstractResponse> {
    }

    /** DiscountApplicationConnection. */
    public static final class DiscountApplicationConnection extends Conn<DiscountApplicationEdge> {
    }

    /** DiscountApplicationEdge. */
    public static final class DiscountApplicationEdge extends Edge<DiscountApplication> {
    }

    /** DiscountApplication: getValue() its value. */
    public static class DiscountApplication extends com.shopify.graphql.support.AbstractResponse {
        public String getGraphQlTypeName() { return (String) get("__typename"); }
        public String getTargetType() { return (String) get("targetType"); }
        public PricingValue getValue() { return (PricingValue) get("value"); }
    }

    /** DiscountCodeApplication ("applicable" by key). */
    public static final class DiscountCodeApplication extends DiscountApplication {
    }

    /** PricingValue: money or percentage. */
    public interface PricingValue {
    }

    /** MoneyV2: amount and currencyCode. */
    public static final class MoneyV2 extends com.shopify.graphql.support.AbstractResponse implements PricingValue {
        public String getAmount() { return (String) get("amount"); }
        public String getCurrencyCode() { return (String) get("currencyCode"); }
    }

    /** PricingPercentageValue. */
    public static final class PricingPercentageValue extends com.shopify.graphql.support.AbstractResponse implements PricingValue {
    }

    /** Customer. */
    public static final class Customer extends NodeObject {
        public String getEmail() { return (String) get("email"); }
        public String getFirstName() { return (String) get("firstName"); }
        public String getLastName() { return (String) get("lastName"); }
        public String getPhone() { return (String) get("phone"); }
    }

    /** MailingAddress. */
    public static final class MailingAddress extends NodeObject {
    }

    /** MailingAddressConnection. */
    public static final class MailingAddressConnection extends Conn<MailingAddressEdge> {
    }

    /** MailingAddressEdge. */
    public static final class MailingAddressEdge extends Edge<MailingAddress> {
    }

    /** OrderConnection. */
    public static final class OrderConnection extends Conn<OrderEdge> {
    }

    /** OrderEdge. */
    public static final class OrderEdge extends Edge<Order> {
    }

    /** Order. */
    public static final class Order extends NodeObject {
        public OrderLineItemConnection getLineItems() { return (OrderLineItemConnection) get("lineItems"); }
    }

    /** OrderLineItemConnection. */
    public static final class OrderLineItemConnection extends Conn<OrderLineItemEdge> {
    }

    /** OrderLineItemEdge. */
    public static final class OrderLineItemEdge extends Edge<OrderLineItem> {
    }

    /** OrderLineItem. */
    public static final class OrderLineItem extends com.shopify.graphql.support.AbstractResponse {
        public ProductVariant getVariant() { return (ProductVariant) get("variant"); }
    }

    /** ProductVariant. */
    public static final class ProductVariant extends NodeObject {
    }

    /** Product. */
    public static final class Product extends NodeObject {
        public String getDescription() { return (String) get("description"); }
    }

    /** ProductConnection. */
    public static final class ProductConnection extends Conn<ProductEdge> {
        public PageInfo getPageInfo() { return (PageInfo) get("pageInfo"); }
    }

    /** ProductEdge. */
    public static final class ProductEdge extends com.shopify.graphql.support.AbstractResponse {
        public String getCursor() { return (String) get("cursor"); }
    }

    /** PageInfo. */
    public static final class PageInfo extends com.shopify.graphql.support.AbstractResponse {
        public Boolean getHasNextPage() { return (Boolean) get("hasNextPage"); }
    }

    /** Collection. */
    public static final class Collection extends NodeObject {
        public ProductConnection getProducts() { return (ProductConnection) get("products"); }
    }

    /** CollectionConnection. */
    public static final class CollectionConnection extends Conn<CollectionEdge> {
    }

    /** CollectionEdge. */
    public static final class CollectionEdge extends Edge<Collection> {
    }

    /** Article. */
    public static final class Article extends NodeObject {
        public ArticleAuthor getAuthorV2() { return (ArticleAuthor) get("authorV2"); }
        public String getContent() { return (String) get("content"); }
        public Blog getBlog() { return (Blog) get("blog"); }
        public String getContentHtml() { return (String) get("contentHtml"); }
        @SuppressWarnings("unchecked")
        public List<String> getTags() { return (List<String>) get("tags"); }
        public String getTitle() { return (String) get("title"); }
    }

    /** ArticleAuthor. */
    public static final class ArticleAuthor extends com.shopify.graphql.support.AbstractResponse {
        public String getName() { return (String) get("name"); }
    }

    /** Blog. */
    public static final class Blog extends NodeObject {
        public String getTitle() { return (String) get("title"); }
    }

    /** Payment. */
    public static final class Payment extends NodeObject {
    }

    /** Page. */
    public static final class Page extends NodeObject {
    }

    /** Shop. */
    public static final class Shop extends com.shopify.graphql.support.AbstractResponse {
    }

    // ---------------------------------------------------------------- reading an answer

    /** Which class an object is read into: by __typename, by "parentClass.field", or by field name. */
    private static final Map<String, Supplier<? extends com.shopify.graphql.support.AbstractResponse>> TYPES = new HashMap<>();
    /** Scalars read as DateTime. */
    private static final Set<String> DATES = new HashSet<>(Arrays.asList(
            "expiresAt", "createdAt", "updatedAt", "publishedAt", "processedAt", "completedAt"));

    private static void register(Supplier<? extends com.shopify.graphql.support.AbstractResponse> s, String... keys) {
        for (String k : keys) {
            TYPES.put(k, s);
        }
    }

    static {
        register(Checkout::new, "Checkout", "checkout");
        register(CheckoutPayload::new, "checkoutAttributesUpdateV2", "checkoutCompleteWithCreditCardV2", "checkoutCustomerAssociateV2",
                "checkoutDiscountCodeApplyV2", "checkoutDiscountCodeRemove", "checkoutEmailUpdateV2",
                "checkoutGiftCardRemoveV2", "checkoutShippingAddressUpdateV2", "checkoutShippingLineUpdate");
        register(CheckoutGiftCardsAppendPayload::new, "checkoutGiftCardsAppend");
        register(CheckoutCreatePayload::new, "checkoutCreate");
        register(CheckoutLineItemsReplacePayload::new, "checkoutLineItemsReplace");
        register(CustomerPayload::new, "customerAddressCreate", "customerAddressDelete", "customerAddressUpdate", "customerCreate",
                "customerDefaultAddressUpdate", "customerUpdate");
        register(CustomerRecoverPayload::new, "customerRecover");
        register(CustomerAccessTokenRenewPayload::new, "customerAccessTokenRenew");
        register(CustomerAccessToken::new, "customerAccessToken");
        register(CheckoutUserError::new, "checkoutUserErrors", "userErrors");
        register(CustomerUserError::new, "customerUserErrors");
        register(AppliedGiftCard::new, "AppliedGiftCard", "appliedGiftCards");
        register(AvailableShippingRates::new, "availableShippingRates");
        register(ShippingRate::new, "ShippingRate", "shippingRates", "shippingLine");
        register(CheckoutLineItemConnection::new, "Checkout.lineItems");
        register(DiscountApplicationConnection::new, "discountApplications");
        register(DiscountApplicationEdge::new, "DiscountApplicationConnection.edges");
        register(DiscountApplication::new, "DiscountApplicationEdge.node", "AutomaticDiscountApplication", "ManualDiscountApplication",
                "ScriptDiscountApplication");
        register(DiscountCodeApplication::new, "DiscountCodeApplication");
        register(MoneyV2::new, "MoneyV2", "amountUsedV2", "balanceV2", "presentmentAmountUsed", "lineItemsSubtotalPrice",
                "paymentDueV2", "subtotalPriceV2", "totalTaxV2", "totalPriceV2", "priceV2", "compareAtPriceV2");
        register(PricingPercentageValue::new, "PricingPercentageValue");
        register(Customer::new, "Customer", "customer");
        register(MailingAddress::new, "MailingAddress", "customerAddress", "defaultAddress", "shippingAddress", "MailingAddressEdge.node");
        register(MailingAddressConnection::new, "addresses");
        register(MailingAddressEdge::new, "MailingAddressConnection.edges");
        register(OrderConnection::new, "orders");
        register(OrderEdge::new, "OrderConnection.edges");
        register(Order::new, "Order", "order", "OrderEdge.node");
        register(OrderLineItemConnection::new, "Order.lineItems");
        register(OrderLineItemEdge::new, "OrderLineItemConnection.edges");
        register(OrderLineItem::new, "OrderLineItemEdge.node");
        register(ProductVariant::new, "ProductVariant", "variant");
        register(Product::new, "Product", "product", "productByHandle", "productRecommendations", "ProductEdge.node");
        register(ProductConnection::new, "products");
        register(ProductEdge::new, "ProductConnection.edges");
        register(PageInfo::new, "pageInfo");
        register(Collection::new, "Collection", "collection", "collectionByHandle", "CollectionEdge.node");
        register(CollectionConnection::new, "collections");
        register(CollectionEdge::new, "CollectionConnection.edges");
        register(Article::new, "Article", "article", "articleByHandle");
        register(ArticleAuthor::new, "authorV2");
        register(Blog::new, "Blog", "blog", "blogByHandle");
        register(Payment::new, "Payment", "payment");
        register(Page::new, "Page", "page", "pageByHandle");
        register(Shop::new, "Shop", "shop");
    }

    /** Reads every field of json into the field map of into, and returns into. */
    public static <T extends com.shopify.graphql.support.AbstractResponse> T parse(JSONObject json, T into) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            into.responseData.put(key, value(into, key, json.opt(key)));
        }
        return into;
    }

    private static Object value(com.shopify.graphql.support.AbstractResponse parent, String key, Object v) {
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                list.add(value(parent, key, ((JSONArray) v).opt(i)));
            }
            return list;
        }
        if (v instanceof JSONObject) {
            Supplier<? extends com.shopify.graphql.support.AbstractResponse> s = TYPES.get(((JSONObject) v).optString("__typename"));
            if (s == null) {
                s = TYPES.get(parent.getClass().getSimpleName() + "." + key);
            }
            if (s == null) {
                s = TYPES.get(key);
            }
            // Any field of any object is kept here, and an object with no match in TYPES is read
            // into a plain AbstractResponse; the generated Storefront classes reject a field their
            // type does not define with a SchemaViolationError.
            return parse((JSONObject) v, s == null ? new com.shopify.graphql.support.AbstractResponse() : s.get());
        }
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        // DateTime is chosen by field name from DATES, not by schema type, so a string under one
        // of those names always becomes a DateTime, while a date under any other name stays a
        // String.
        return v instanceof String && DATES.contains(key) ? new DateTime(v) : v;
    }
}
