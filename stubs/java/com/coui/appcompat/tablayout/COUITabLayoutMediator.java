// Stand-in for the vendor UI library's tab layout mediator; it hands on to material's TabLayoutMediator.
package com.coui.appcompat.tablayout;

public class COUITabLayoutMediator {
}
