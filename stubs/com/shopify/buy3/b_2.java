// Small stand-in for the Shopify Storefront SDK's generated schema class (query builders, inputs,
// response types); not the real library. Only the members this app uses are here.
package com.shopify.buy3;

import graphql.GraphId;
import graphql.InputValue;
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
public final class b_2 {
    /** Writes {@code query @d… {…}}. */
    public static f8_2 c(List<QueryDirective> directives, g8_2 def) {
        f8_2 q = new f8_2(open("query", directives));
        def.k(q);
        q.a.append('}');
        return q;
    }

    /** Writes {@code mutation @d… {…}}. */
    public static g6_2 a(List<QueryDirective> directives, h6_2 def) {
        g6_2 m = new g6_2(open("mutation", directives));
        def.i(m);
        m.a.append('}');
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
    public abstract static class Q<T extends Q<T>> extends r8.g_2<T> {
        protected Q(StringBuilder a, String first) {
            super(a);
            if (first != null) {
                b(first);
            }
        }

        @Override
        public String toString() {
            return a.toString();
        }
    }

    /** An argument list: a(name) writes "(" or "," and "name:"; the caller appends the value. */
    public static class Args<O extends r8.g_2<O>> {
        public final O this$0;
        private final Set<String> names = new HashSet<>();

        Args(O owner) {
            this$0 = owner;
        }

        public void a(String name) {
            if (!names.add(name)) {
                throw new RuntimeException("Already specified argument " + name);
            }
            this$0.a.append(names.size() == 1 ? '(' : ',').append(name).append(':');
        }

        void close() {
            if (!names.isEmpty()) {
                this$0.a.append(')');
            }
        }
    }

    /** The query root. */
    public static final class f8_2 extends Q<f8_2> {
        public f8_2(StringBuilder a) {
            super(a, null);
        }

        /** node(id:"…"){__typename…}. */
        public f8_2 e(GraphId id, k6_2 def) {
            b("node").a.append("(id:");
            r8.g_2.a(a, id.toString());
            a.append("){");
            def.f(new j6_2(a));
            a.append('}');
            return this;
        }

        /** nodes(ids:["…",…]){__typename…}; the ids may be GraphIds or strings. */
        public f8_2 f(List<?> ids, k6_2 def) {
            b("nodes").a.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    a.append(',');
                }
                r8.g_2.a(a, String.valueOf(ids.get(i)));
            }
            a.append("]){");
            def.f(new j6_2(a));
            a.append('}');
            return this;
        }

        /** The root products(…){…} field. */
        public f8_2 g(b_3 args, o7_2 def) {
            a_2 w = new a_2(b("products"));
            args.b(w);
            w.close();
            a.append('{');
            def.a(new n7_2(a));
            a.append('}');
            return this;
        }

        public static final class a_2 extends Args<f8_2> {
            a_2(f8_2 owner) {
                super(owner);
            }
        }

        public interface b_3 {
            void b(a_2 args);
        }
    }

    public interface g8_2 {
        void k(f8_2 query);
    }

    /** The mutation root. */
    public static final class g6_2 extends Q<g6_2> {
        public g6_2(StringBuilder a) {
            super(a, null);
        }
    }

    public interface h6_2 {
        void i(g6_2 mutation);
    }

    /** Inside node/nodes: writes __typename; c(type) opens "... on Type{", left for the caller to close. */
    public static final class j6_2 extends Q<j6_2> {
        public j6_2(StringBuilder a) {
            super(a, "__typename");
        }

        public j6_2 c(String type) {
            b("... on " + type).a.append('{');
            return this;
        }
    }

    public interface k6_2 {
        void f(j6_2 query);
    }

    /** Collection. */
    public static final class i2_2 extends Q<i2_2> {
        public i2_2(StringBuilder a) {
            super(a, "id");
        }

        /** products(…){…}. */
        public i2_2 d(b_3 args, o7_2 def) {
            a_2 w = new a_2(b("products"));
            args.a(w);
            w.close();
            a.append('{');
            def.a(new n7_2(a));
            a.append('}');
            return this;
        }

        public static final class a_2 extends Args<i2_2> {
            a_2(i2_2 owner) {
                super(owner);
            }
        }

        public interface b_3 {
            void a(a_2 args);
        }
    }

    /** ProductConnection: the definition writes edges{…},pageInfo{…}. */
    public static final class n7_2 extends Q<n7_2> {
        public n7_2(StringBuilder a) {
            super(a, null);
        }
    }

    public interface o7_2 {
        void a(n7_2 query);
    }

    /** Checkout. */
    public static final class a2_2 extends Q<a2_2> {
        public a2_2(StringBuilder a) {
            super(a, "id");
        }

        /** availableShippingRates{…}. */
        public a2_2 d(k_2 def) {
            b("availableShippingRates").a.append('{');
            def.a(new j_2(a));
            a.append('}');
            return this;
        }

        /** shippingAddress{id,…}. */
        public a2_2 e(l5_2 def) {
            b("shippingAddress").a.append('{');
            def.a(new k5_2(a));
            a.append('}');
            return this;
        }
    }

    public interface b2_2 {
        void b(a2_2 query);
    }

    /** AvailableShippingRates. */
    public static final class j_2 extends Q<j_2> {
        public j_2(StringBuilder a) {
            super(a, null);
        }
    }

    public interface k_2 {
        void a(j_2 query);
    }

    /** AppliedGiftCard. */
    public static final class d_2 extends Q<d_2> {
        public d_2(StringBuilder a) {
            super(a, "id");
        }
    }

    /** DiscountApplication (an interface type, hence __typename). */
    public static final class b4_2 extends Q<b4_2> {
        public b4_2(StringBuilder a) {
            super(a, "__typename");
        }
    }

    /** MailingAddress. */
    public static final class k5_2 extends Q<k5_2> {
        public k5_2(StringBuilder a) {
            super(a, "id");
        }

        public k5_2 d() {
            return b("provinceCode");
        }
    }

    public interface l5_2 {
        void a(k5_2 query);
    }

    /** CheckoutLineItemConnection: d writes edges{…}. */
    public static final class r1_2 extends Q<r1_2> {
        public r1_2(StringBuilder a) {
            super(a, null);
        }

        public r1_2 d(s1_2 def) {
            b("edges").a.append('{');
            def.a(new t1_2(a));
            a.append('}');
            return this;
        }
    }

    public interface s1_2 {
        void a(t1_2 query);
    }

    /** CheckoutLineItemEdge. */
    public static final class t1_2 extends Q<t1_2> {
        public t1_2(StringBuilder a) {
            super(a, null);
        }
    }

    /** ProductVariant. */
    public static final class b8_2 extends Q<b8_2> {
        public b8_2(StringBuilder a) {
            super(a, "id");
        }
    }

    public interface c8_2 {
        void a(b8_2 query);
    }

    /** Product. */
    public static final class v7_2 extends Q<v7_2> {
        public v7_2(StringBuilder a) {
            super(a, "id");
        }
    }

    /** Image: d writes its URL field. */
    public static final class w4_2 extends Q<w4_2> {
        public w4_2(StringBuilder a) {
            super(a, null);
        }

        public w4_2 d() {
            return b("src");
        }
    }

    // ---------------------------------------------------------------- enums and inputs

    /** ProductCollectionSortKeys. */
    public enum l7_2 { BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE }

    /** ProductSortKeys. */
    public enum x7_2 { BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR }

    /** CountryCode: the two-letter code, written raw. */
    public static final class p2_2 {
        private final String code;

        private p2_2(String code) {
            this.code = code;
        }

        public static p2_2 fromGraphQl(String code) {
            return code == null || code.isEmpty() ? null : new p2_2(code.toUpperCase(java.util.Locale.ROOT));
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
        if (v instanceof String || v instanceof GraphId) {
            r8.g_2.a(sb, v.toString());
        } else if (v instanceof Input) {
            ((Input) v).a(sb);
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

    /** An input object; a(sb) appends its GraphQL literal. */
    public interface Input {
        void a(StringBuilder sb);
    }

    /** CheckoutLineItemInput. */
    public static final class u1_2 implements Input {
        public final int quantity;
        public final GraphId variantId;

        public u1_2(int quantity, GraphId variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        @Override
        public void a(StringBuilder sb) {
            object(sb, "quantity", quantity, "variantId", variantId);
        }
    }

    /** CheckoutCreateInput: only the fields that are set are written. */
    public static final class f1_2 implements Input {
        public InputValue<b1_2> n;
        public InputValue<List<u1_2>> h;

        @Override
        public void a(StringBuilder sb) {
            object(sb, "lineItems", h == null ? null : h.value, "buyerIdentity", n == null ? null : n.value);
        }
    }

    /** CheckoutBuyerIdentityInput. */
    public static final class b1_2 implements Input {
        public final p2_2 countryCode;

        public b1_2(p2_2 countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public void a(StringBuilder sb) {
            object(sb, "countryCode", countryCode);
        }
    }

    /** AttributeInput. */
    public static final class y2_2 implements Input {
        public final String key;
        public final String value;

        public y2_2(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void a(StringBuilder sb) {
            object(sb, "key", key, "value", value);
        }
    }

    /** MailingAddressInput: the fields left null are not written. */
    public static final class j5_2 implements Input {
        public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

        @Override
        public void a(StringBuilder sb) {
            object(sb, "address1", address1, "address2", address2, "city", city, "company", company,
                    "country", country, "firstName", firstName, "lastName", lastName, "phone", phone,
                    "province", province, "zip", zip);
        }
    }

    /** CreditCardPaymentInputV2: amount and currency of the payment, the vaulted card and its billing address. */
    public static final class s2_2 implements Input {
        public final String amount, currencyCode, idempotencyKey, vaultId;
        public final j5_2 billingAddress;

        public s2_2(String amount, String currencyCode, String idempotencyKey, j5_2 billingAddress, String vaultId) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }

        @Override
        public void a(StringBuilder sb) {
            Input currency = currencyCode == null ? null : s -> s.append(currencyCode);
            Input money = s -> object(s, "amount", amount, "currencyCode", currency);
            object(sb, "paymentAmount", money, "idempotencyKey", idempotencyKey, "billingAddress", billingAddress,
                    "vaultId", vaultId);
        }
    }

    // ---------------------------------------------------------------- answer objects

    /** Node: anything that can come back from node/nodes. */
    public interface i6_2 {
    }

    /** An object with an id. */
    public static class Node extends r8.a_2 implements i6_2 {
        public GraphId getId() {
            Object id = e("id");
            return id == null ? null : new GraphId((String) id);
        }
    }

    /** A connection; n() is its edges. */
    public static class Conn<E> extends r8.a_2 {
        @SuppressWarnings("unchecked")
        public List<E> n() {
            return (List<E>) e("edges");
        }
    }

    /** An edge; n() is its node. */
    public static class Edge<N> extends r8.a_2 {
        @SuppressWarnings("unchecked")
        public N n() {
            return (N) e("node");
        }
    }

    /** QueryRoot. */
    public static final class e8_2 extends r8.a_2 {
        public p_2 n() { return (p_2) e("blogByHandle"); }
        public w2_2 o() { return (w2_2) e("customer"); }
        public i6_2 q() { return (i6_2) e("node"); }
        @SuppressWarnings("unchecked")
        public List<i6_2> r() { return (List<i6_2>) e("nodes"); }
    }

    /** Mutation: each getter is one mutation's payload. */
    public static final class f6_2 extends r8.a_2 {
        public c2_2 n() { return (c2_2) e("checkoutAttributesUpdateV2"); }
        public c2_2 o() { return (c2_2) e("checkoutCompleteWithCreditCardV2"); }
        public c2_2 p() { return (c2_2) e("checkoutCustomerAssociateV2"); }
        public c2_2 q() { return (c2_2) e("checkoutDiscountCodeApplyV2"); }
        public c2_2 r() { return (c2_2) e("checkoutDiscountCodeRemove"); }
        public c2_2 s() { return (c2_2) e("checkoutEmailUpdateV2"); }
        public c2_2 t() { return (c2_2) e("checkoutGiftCardRemoveV2"); }
        public o1_2 u() { return (o1_2) e("checkoutGiftCardsAppend"); }
        public v1_2 v() { return (v1_2) e("checkoutLineItemsReplace"); }
        public c2_2 w() { return (c2_2) e("checkoutShippingAddressUpdateV2"); }
        public c2_2 x() { return (c2_2) e("checkoutShippingLineUpdate"); }
        public s3_2 y() { return (s3_2) e("customerAddressCreate"); }
        public s3_2 z() { return (s3_2) e("customerAddressDelete"); }
        public s3_2 A() { return (s3_2) e("customerAddressUpdate"); }
        public s3_2 B() { return (s3_2) e("customerCreate"); }
        public s3_2 C() { return (s3_2) e("customerDefaultAddressUpdate"); }
        public r3_2 D() { return (r3_2) e("customerRecover"); }
    }

    /** A checkout mutation's payload: n() the checkout, o() its checkoutUserErrors. */
    public static class c2_2 extends r8.a_2 {
        public x0_2 n() { return (x0_2) e("checkout"); }
        @SuppressWarnings("unchecked")
        public List<e2_2> o() { return (List<e2_2>) e("checkoutUserErrors"); }
    }

    /** checkoutGiftCardsAppend payload. */
    public static final class o1_2 extends c2_2 {
    }

    /** checkoutCreate payload. */
    public static final class g1_2 extends c2_2 {
    }

    /** checkoutLineItemsReplace payload: n() its userErrors. */
    public static final class v1_2 extends r8.a_2 {
        @SuppressWarnings("unchecked")
        public List<e2_2> n() { return (List<e2_2>) e("userErrors"); }
    }

    /** A customer mutation's payload (customer, customerAddress, customerUserErrors, …). */
    public static final class s3_2 extends r8.a_2 {
    }

    /** customerRecover payload: n() its customerUserErrors. */
    public static final class r3_2 extends r8.a_2 {
        @SuppressWarnings("unchecked")
        public List<t3_2> n() { return (List<t3_2>) e("customerUserErrors"); }
    }

    /** customerAccessTokenRenew payload. */
    public static final class c3_2 extends r8.a_2 {
    }

    /** CustomerAccessToken: n() the token; expiresAt is a DateTime. */
    public static final class x2_2 extends r8.a_2 {
        public String n() { return (String) e("accessToken"); }
    }

    /** CheckoutUserError: n() its message. */
    public static final class e2_2 extends r8.a_2 {
        public String n() { return (String) e("message"); }
    }

    /** CustomerUserError: n() its message. */
    public static final class t3_2 extends r8.a_2 {
        public String n() { return (String) e("message"); }
    }

    /** Checkout. */
    public static final class x0_2 extends Node {
        @SuppressWarnings("unchecked")
        public List<c_2> n() { return (List<c_2>) e("appliedGiftCards"); }
        public i_2 o() { return (i_2) e("availableShippingRates"); }
        public y3_2 q() { return (y3_2) e("discountApplications"); }
        public q1_2 r() { return (q1_2) e("lineItems"); }
        public String t() { return (String) e("note"); }
        public Boolean w() { return (Boolean) e("requiresShipping"); }
        public g5_2 x() { return (g5_2) e("shippingAddress"); }
        public e6_2 z() { return (e6_2) e("subtotalPriceV2"); }
        public e6_2 B() { return (e6_2) e("totalPriceV2"); }
        public e6_2 C() { return (e6_2) e("totalTaxV2"); }
        public void F(e6_2 v) { h.put(keyFor("totalPriceV2"), v); }
        public void G(e6_2 v) { h.put(keyFor("totalTaxV2"), v); }
    }

    /** AppliedGiftCard. */
    public static final class c_2 extends Node {
    }

    /** AvailableShippingRates: n() the rates; "ready" by key. */
    public static final class i_2 extends r8.a_2 {
        @SuppressWarnings("unchecked")
        public List<d9_2> n() { return (List<d9_2>) e("shippingRates"); }
    }

    /** ShippingRate (handle, priceV2, title). */
    public static final class d9_2 extends r8.a_2 {
    }

    /** CheckoutLineItemConnection. */
    public static final class q1_2 extends Conn<r8.a_2> {
    }

    /** DiscountApplicationConnection. */
    public static final class y3_2 extends Conn<z3_2> {
    }

    /** DiscountApplicationEdge. */
    public static final class z3_2 extends Edge<a4_2> {
    }

    /** DiscountApplication: a() its type name, d() its targetType, getValue() its value. */
    public static class a4_2 extends r8.a_2 {
        public String a() { return (String) e("__typename"); }
        public String d() { return (String) e("targetType"); }
        public i7_2 getValue() { return (i7_2) e("value"); }
    }

    /** DiscountCodeApplication ("applicable" by key). */
    public static final class e4_2 extends a4_2 {
    }

    /** PricingValue: money or percentage. */
    public interface i7_2 {
    }

    /** MoneyV2: n() amount, o() currencyCode. */
    public static final class e6_2 extends r8.a_2 implements i7_2 {
        public String n() { return (String) e("amount"); }
        public String o() { return (String) e("currencyCode"); }
    }

    /** PricingPercentageValue. */
    public static final class h7_2 extends r8.a_2 implements i7_2 {
    }

    /** Customer: n() email, o() firstName, p() lastName, q() phone. */
    public static final class w2_2 extends Node {
        public String n() { return (String) e("email"); }
        public String o() { return (String) e("firstName"); }
        public String p() { return (String) e("lastName"); }
        public String q() { return (String) e("phone"); }
    }

    /** MailingAddress. */
    public static final class g5_2 extends Node {
    }

    /** MailingAddressConnection. */
    public static final class h5_2 extends Conn<i5_2> {
    }

    /** MailingAddressEdge. */
    public static final class i5_2 extends Edge<g5_2> {
    }

    /** OrderConnection. */
    public static final class n6_2 extends Conn<o6_2> {
    }

    /** OrderEdge. */
    public static final class o6_2 extends Edge<l6_2> {
    }

    /** Order: p() its lineItems. */
    public static final class l6_2 extends Node {
        public s6_2 p() { return (s6_2) e("lineItems"); }
    }

    /** OrderLineItemConnection. */
    public static final class s6_2 extends Conn<t6_2> {
    }

    /** OrderLineItemEdge. */
    public static final class t6_2 extends Edge<r6_2> {
    }

    /** OrderLineItem: q() its variant. */
    public static final class r6_2 extends r8.a_2 {
        public a8_2 q() { return (a8_2) e("variant"); }
    }

    /** ProductVariant. */
    public static final class a8_2 extends Node {
    }

    /** Product: o() its description. */
    public static final class k7_2 extends Node {
        public String o() { return (String) e("description"); }
    }

    /** ProductConnection: o() its pageInfo. */
    public static final class m7_2 extends Conn<p7_2> {
        public a7_2 o() { return (a7_2) e("pageInfo"); }
    }

    /** ProductEdge: n() its cursor. */
    public static final class p7_2 extends r8.a_2 {
        public String n() { return (String) e("cursor"); }
    }

    /** PageInfo: n() hasNextPage. */
    public static final class a7_2 extends r8.a_2 {
        public Boolean n() { return (Boolean) e("hasNextPage"); }
    }

    /** Collection: n() its products. */
    public static final class f2_2 extends Node {
        public m7_2 n() { return (m7_2) e("products"); }
    }

    /** CollectionConnection. */
    public static final class g2_2 extends Conn<h2_2> {
    }

    /** CollectionEdge. */
    public static final class h2_2 extends Edge<f2_2> {
    }

    /** Article: n() authorV2, o() content, p() blog, q() contentHtml, r() tags, s() title. */
    public static final class f_2 extends Node {
        public h_2 n() { return (h_2) e("authorV2"); }
        public String o() { return (String) e("content"); }
        public p_2 p() { return (p_2) e("blog"); }
        public String q() { return (String) e("contentHtml"); }
        @SuppressWarnings("unchecked")
        public List<String> r() { return (List<String>) e("tags"); }
        public String s() { return (String) e("title"); }
    }

    /** ArticleAuthor: n() its name. */
    public static final class h_2 extends r8.a_2 {
        public String n() { return (String) e("name"); }
    }

    /** Blog: n() its title. */
    public static final class p_2 extends Node {
        public String n() { return (String) e("title"); }
    }

    /** Payment. */
    public static final class d7_2 extends Node {
    }

    /** Page. */
    public static final class x6_2 extends Node {
    }

    /** Shop. */
    public static final class e9_2 extends r8.a_2 {
    }

    // ---------------------------------------------------------------- reading an answer

    /** Which class an object is read into: by __typename, by "parentClass.field", or by field name. */
    private static final Map<String, Supplier<? extends r8.a_2>> TYPES = new HashMap<>();
    /** Scalars read as DateTime. */
    private static final Set<String> DATES = new HashSet<>(Arrays.asList(
            "expiresAt", "createdAt", "updatedAt", "publishedAt", "processedAt", "completedAt"));

    private static void t(Supplier<? extends r8.a_2> s, String... keys) {
        for (String k : keys) {
            TYPES.put(k, s);
        }
    }

    static {
        t(x0_2::new, "Checkout", "checkout");
        t(c2_2::new, "checkoutAttributesUpdateV2", "checkoutCompleteWithCreditCardV2", "checkoutCustomerAssociateV2",
                "checkoutDiscountCodeApplyV2", "checkoutDiscountCodeRemove", "checkoutEmailUpdateV2",
                "checkoutGiftCardRemoveV2", "checkoutShippingAddressUpdateV2", "checkoutShippingLineUpdate");
        t(o1_2::new, "checkoutGiftCardsAppend");
        t(g1_2::new, "checkoutCreate");
        t(v1_2::new, "checkoutLineItemsReplace");
        t(s3_2::new, "customerAddressCreate", "customerAddressDelete", "customerAddressUpdate", "customerCreate",
                "customerDefaultAddressUpdate", "customerUpdate");
        t(r3_2::new, "customerRecover");
        t(c3_2::new, "customerAccessTokenRenew");
        t(x2_2::new, "customerAccessToken");
        t(e2_2::new, "checkoutUserErrors", "userErrors");
        t(t3_2::new, "customerUserErrors");
        t(c_2::new, "AppliedGiftCard", "appliedGiftCards");
        t(i_2::new, "availableShippingRates");
        t(d9_2::new, "ShippingRate", "shippingRates", "shippingLine");
        t(q1_2::new, "x0_2.lineItems");
        t(y3_2::new, "discountApplications");
        t(z3_2::new, "y3_2.edges");
        t(a4_2::new, "z3_2.node", "AutomaticDiscountApplication", "ManualDiscountApplication",
                "ScriptDiscountApplication");
        t(e4_2::new, "DiscountCodeApplication");
        t(e6_2::new, "MoneyV2", "amountUsedV2", "balanceV2", "presentmentAmountUsed", "lineItemsSubtotalPrice",
                "paymentDueV2", "subtotalPriceV2", "totalTaxV2", "totalPriceV2", "priceV2", "compareAtPriceV2");
        t(h7_2::new, "PricingPercentageValue");
        t(w2_2::new, "Customer", "customer");
        t(g5_2::new, "MailingAddress", "customerAddress", "defaultAddress", "shippingAddress", "i5_2.node");
        t(h5_2::new, "addresses");
        t(i5_2::new, "h5_2.edges");
        t(n6_2::new, "orders");
        t(o6_2::new, "n6_2.edges");
        t(l6_2::new, "Order", "order", "o6_2.node");
        t(s6_2::new, "l6_2.lineItems");
        t(t6_2::new, "s6_2.edges");
        t(r6_2::new, "t6_2.node");
        t(a8_2::new, "ProductVariant", "variant");
        t(k7_2::new, "Product", "product", "productByHandle", "productRecommendations", "p7_2.node");
        t(m7_2::new, "products");
        t(p7_2::new, "m7_2.edges");
        t(a7_2::new, "pageInfo");
        t(f2_2::new, "Collection", "collection", "collectionByHandle", "h2_2.node");
        t(g2_2::new, "collections");
        t(h2_2::new, "g2_2.edges");
        t(f_2::new, "Article", "article", "articleByHandle");
        t(h_2::new, "authorV2");
        t(p_2::new, "Blog", "blog", "blogByHandle");
        t(d7_2::new, "Payment", "payment");
        t(x6_2::new, "Page", "page", "pageByHandle");
        t(e9_2::new, "Shop", "shop");
    }

    /** Reads every field of json into the field map of into, and returns into. */
    public static <T extends r8.a_2> T parse(JSONObject json, T into) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            into.h.put(key, value(into, key, json.opt(key)));
        }
        return into;
    }

    private static Object value(r8.a_2 parent, String key, Object v) {
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                list.add(value(parent, key, ((JSONArray) v).opt(i)));
            }
            return list;
        }
        if (v instanceof JSONObject) {
            Supplier<? extends r8.a_2> s = TYPES.get(((JSONObject) v).optString("__typename"));
            if (s == null) {
                s = TYPES.get(parent.getClass().getSimpleName() + "." + key);
            }
            if (s == null) {
                s = TYPES.get(key);
            }
            return parse((JSONObject) v, s == null ? new r8.a_2() : s.get());
        }
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        return v instanceof String && DATES.contains(key) ? new DateTime(v) : v;
    }
}
