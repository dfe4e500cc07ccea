package k3;

import com.shopify.buy3.b_2.k5_2;
import com.shopify.buy3.b_2.l5_2;

/** Mailing-address selection, after the id the address builder writes. */
public final class c0_2 implements l5_2 {
    public static final c0_2 j = new c0_2();

    @Override
    public void a(k5_2 address) {
        address.d().b("formattedArea").b("company").b("address1").b("countryCodeV2").b("address2").b("city")
                .b("province").b("country").b("zip").b("firstName").b("lastName").b("name").b("phone");
    }
}
