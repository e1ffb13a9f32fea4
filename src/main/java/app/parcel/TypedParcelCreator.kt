/*
 * Rebuilds objects from an Android Parcel for one of many types. The integer given at construction
 * picks both the reading branch in createFromParcel and the element type in newArray. Each branch
 * either hands the Parcel to that type's own constructor or fills a new instance field by field,
 * in a fixed read order. Both when expressions are keyed by the same numbers, so adding or
 * renumbering a type means changing them together.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import vn.zalnorio.a1000subs.ui.utility.AccountPhoto
import com.google.firebase.auth.FirebaseUser
import io.card.payment.CardIOActivity
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import layout.FullSpanItem
import layout.LinearLayoutSavedState
import layout.StaggeredGridSavedState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import paypal.ui.AddressDetails
import paypal.ui.AmountBreakdown
import paypal.ui.AppInfo
import paypal.ui.ContactInfo
import paypal.ui.ExtraData
import paypal.ui.LineItemDetail
import paypal.ui.OrderDetails
import paypal.ui.PaymentParcel
import paypal.ui.ProcessingOptions
import paypal.ui.PurchaseUnit
import paypal.ui.SerialValue
import paypal.ui.ShippingAddress
import refs.RefHolder
import widget.IntHolder
import widget.PlainSavedState
import widget.ToggleState

/**
 * One creator serves many parcelable types, chosen by type. Each branch must read fields in
 * exactly the order and width its writer used, and any unlisted type falls through to
 * StaggeredGridSavedState.
 */
class TypedParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

	/**
	 * Reads from the Parcel's current position, so the caller must have placed it at the start of
	 * this object's data. Each branch advances it by exactly what it consumes, and nested
	 * readParcelable or readTypedArray calls also consume their children's bytes.
	 */
	override fun createFromParcel(parcel: Parcel): Any {
		return when (type) {
			0 -> ItemCategory(parcel)

			1 -> ItemSpec().apply {
				name = parcel.readString()
				code = parcel.readString()
				// The nested ItemPrice is read through its own creator with ItemPrice's class
				// loader, and its bytes sit between code and note.
				price = parcel.readParcelable(ItemPrice::class.java.getClassLoader())
				note = parcel.readString()
			}

			2 -> MoneySpec().apply {
				// A non-numeric amount string throws NumberFormatException, which is not caught
				// here, unlike the currency failure below.
				amount = BigDecimal(parcel.readString())
				try {
					// Currency.getInstance rejects an unknown ISO 4217 code with
					// IllegalArgumentException. That exception is logged and rethrown wrapped, so
					// unparceling fails rather than leaving currency unset.
					currency =
						Currency.getInstance(parcel.readString())
				} catch (iae: IllegalArgumentException) {
					Log.e("MoneySpec", "Exception reading currency code from parcel", iae)
					throw RuntimeException(iae)
				}
			}

			3 -> ItemPrice().apply {
				category = parcel.readParcelable(ItemCategory::class.java.getClassLoader())
				label = parcel.readString()
			}

			4 -> ItemTotals(parcel)

			// Reads through Java serialization, and the cast throws ClassCastException if the
			// stored object is not a SerialValue.
			5 -> parcel.readSerializable() as SerialValue

			6 -> ExtraData(parcel)

			7 -> ProcessingOptions(0).apply {
				// true only when the card.io constant can be accessed
				isPrimary = try {
					CardIOActivity.EXTRA_NO_CAMERA
					true
				} catch (e: Exception) {
					false
				}
				enabled = true
				// From here the writer's order must be: five strings, a byte flag, street and
				// city, a second byte flag, zip and country, two Uris, then a final byte flag.
				id = parcel.readString()
				key = parcel.readString()
				name = parcel.readString()
				email = parcel.readString()
				phone = parcel.readString()
				// Booleans in this branch are single bytes. OrderDetails, LinearLayoutSavedState, FullSpanItem and
				// StaggeredGridSavedState use full ints, so the writer must match each width.
				verified = parcel.readByte().toInt() == 1
				street = parcel.readString()
				city = parcel.readString()
				isPrimary = parcel.readByte().toInt() == 1
				zip = parcel.readString()
				country = parcel.readString()
				logoUri = parcel.readParcelable(Uri::class.java.classLoader)
				bannerUri = parcel.readParcelable(Uri::class.java.classLoader)
				// Only a byte of exactly 1 gives true; 0, 2 or -1 all give false.
				enabled = parcel.readByte().toInt() == 1
			}

			8 -> LineItemDetail(parcel)

			9 -> ShippingAddress(parcel)

			10 -> OrderDetails().apply {
				name = parcel.readString()
				try {
					// A string that is not a number is swallowed, so total keeps whatever value
					// OrderDetails already had. Because the string is already consumed, the
					// following reads stay aligned.
					total = BigDecimal(parcel.readString())
				} catch (nfe: NumberFormatException) {
				}
				sku = parcel.readString()
				note = parcel.readString()
				reference = parcel.readString()
				amounts = parcel.readParcelable(AmountBreakdown::class.java.getClassLoader())
				// The writer must write this count even when it is zero. For zero or a negative
				// count no array is read. Otherwise readTypedArray reads its own length prefix and
				// expects it to equal the array size, so a count of 3 must be followed by a typed
				// array of exactly 3.
				val items = parcel.readInt()
				if (items > 0) {
					val itemEntries: Array<LineItemDetail?> =
						arrayOfNulls(items)
					parcel.readTypedArray(itemEntries, LineItemDetail.CREATOR)
					lineItems = itemEntries
				}
				address = parcel.readParcelable(AddressDetails::class.java.getClassLoader())
				isFinal = parcel.readInt() == 1
				invoice = parcel.readString()
				custom = parcel.readString()
				softDescriptor = parcel.readString()
				notifyUrl = parcel.readString()
			}

			11 -> AmountBreakdown().apply {
				try {
					val shippingString = parcel.readString()
					// Each amount is nullable on its own. For example, a null shipping string with
					// subtotal "4.50" gives shipping = null and subtotal = 4.50.
					shipping = if (shippingString == null) null else BigDecimal(shippingString)
					val subtotalString = parcel.readString()
					subtotal = if (subtotalString == null) null else BigDecimal(subtotalString)
					val taxString = parcel.readString()
					tax = if (taxString == null) null else BigDecimal(taxString)
				} catch (e: NumberFormatException) {
					// Any malformed amount aborts the whole object instead of leaving a partial
					// breakdown.
					throw RuntimeException("error unparceling PayPalPaymentDetails")
				}
			}

			12 -> PurchaseUnit().apply {
				referenceId = parcel.readString()
				order = parcel.readParcelable(OrderDetails::class.java.classLoader)
				contact =
					parcel.readParcelable(ContactInfo::class.java.classLoader)
			}

			13 -> AppInfo().apply {
				values = ArrayList()
				if (parcel != null) {
					name = parcel.readString()
					version = parcel.readString()
					id = parcel.readString()
					values = ArrayList()
					// readList appends into the new list, resolving elements with String's class
					// loader.
					parcel.readList(values, String::class.java.getClassLoader())
				}
			}

			// Argument order is read order, so the five strings must be written in the
			// constructor's parameter order.
			14 -> ContactInfo(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)

			15 -> PaymentParcel().apply {
				count = -1
				status = -1
				if (parcel != null) {
					// Each JSON field travels as a string. Null or unparseable text leaves the
					// field null instead of failing, and since the string has already been read,
					// the later reads stay aligned.
					try {
						var lineString = parcel.readString()
						if (lineString != null) {
							lineItems = JSONArray(lineString)
						} else {
							lineItems = null
						}
					} catch (je: JSONException) {
						lineItems = null
					}
					info = parcel.readParcelable(
						AddressDetails::class.java
							.getClassLoader()
					)
					try {
						var appInfoString = parcel.readString()
						if (appInfoString != null) {
							appInfoJson =
								JSONObject(appInfoString)
						} else {
							appInfoJson = null
						}
					} catch (je: JSONException) {
						appInfoJson = null
					}
					try {
						val extrasString = parcel.readString()
						if (extrasString != null) {
							items = JSONArray(extrasString)
						} else {
							items = null
						}
					} catch (je: JSONException) {
						items = null
					}
					payerId = parcel.readString()
					merchantId = parcel.readString()
					// The trailing ints are read as status, count, index, so the writer must use
					// that order.
					status = parcel.readInt()
					count = parcel.readInt()
					index = parcel.readInt()
				}
			}

			16 -> AddressDetails().apply {
				// All seven strings are always read, so an absent value must still be written, as
				// a null string.
				line1 = parcel.readString()
				line2 = parcel.readString()
				city = parcel.readString()
				state = parcel.readString()
				postalCode = parcel.readString()
				countryCode = parcel.readString()
				phone = parcel.readString()
			}

			17 -> PlainSavedState(parcel)

			18 -> IntHolder().apply {
				value = parcel.readInt()
			}

			19 -> ToggleState(parcel).apply {
				// This byte is read after ToggleState(parcel) returns, so it must follow whatever
				// that constructor consumes. Any non-zero value means checked, unlike the == 1
				// tests elsewhere.
				isChecked = parcel.readByte().toInt() != 0
			}

			20 -> AccountPhoto().apply {
				user = parcel.readParcelable(FirebaseUser::class.java.getClassLoader())
				photoUri = parcel.readParcelable(Uri::class.java.getClassLoader())
			}

			21 -> RefHolder().apply {
				index = parcel.readInt()
				// target is read after index, with RefHolder's class loader.
				target = parcel.readParcelable(RefHolder::class.java.getClassLoader())
			}

			22 -> LinearLayoutSavedState().apply {
				anchorPosition = parcel.readInt()
				anchorOffset = parcel.readInt()
				// Only exactly 1 means true; any other int means false.
				anchorLayoutFromEnd = parcel.readInt() == 1
			}

			23 -> FullSpanItem().apply {
				position = parcel.readInt()
				gapDir = parcel.readInt()
				hasUnwantedGapAfter = parcel.readInt() == 1

				// The span count is a separate int ahead of readIntArray. readIntArray then reads
				// its own length prefix, which must equal size. When size is zero or negative,
				// gapPerSpan is left untouched.
				val size = parcel.readInt()
				if (size > 0) {
					val data = IntArray(size)
					parcel.readIntArray(data)
					gapPerSpan = data
				}
			}

			else -> StaggeredGridSavedState().apply {
				// Any type outside 0 to 23, including negative ones, lands here.
				anchorPosition = parcel.readInt()
				visibleAnchorPosition = parcel.readInt()

				val spanOffsetsLength = parcel.readInt()
				// The stored size keeps the written count even when it is zero or negative and no
				// array is allocated.
				spanOffsetsSize = spanOffsetsLength
				// spanOffsets and spanLookup are only filled when their counts are positive.
				// Otherwise the next int read is the following field.
				if (spanOffsetsSize > 0) {
					spanOffsets = IntArray(spanOffsetsLength)
					parcel.readIntArray(spanOffsets)
				}

				val spanLookupLength = parcel.readInt()
				spanLookupSize = spanLookupLength
				if (spanLookupSize > 0) {
					spanLookup = IntArray(spanLookupLength)
					parcel.readIntArray(spanLookup)
				}

				// Three int flags follow the two arrays in this fixed order, each true only for 1.
				reverseLayout = parcel.readInt() == 1
				anchorLayoutFromEnd = parcel.readInt() == 1
				lastLayoutRTL = parcel.readInt() == 1

				// readArrayList returns a new list resolved with FullSpanItem's class loader, or
				// null when the writer wrote a null list.
				fullSpanItems = parcel.readArrayList(FullSpanItem::class.java.getClassLoader())
			}
		}

	}

	/**
	 * Builds an array whose runtime element class matches what the same-numbered createFromParcel
	 * branch returns. The cast is unchecked because Kotlin arrays are invariant. At runtime the
	 * array keeps its real element type, so storing an object of another type throws
	 * ArrayStoreException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> {
		return when (type) {
			0 -> arrayOfNulls<ItemCategory>(size)
			1 -> arrayOfNulls<ItemSpec>(size)
			2 -> arrayOfNulls<MoneySpec>(size)
			3 -> arrayOfNulls<ItemPrice>(size)
			4 -> arrayOfNulls<ItemTotals>(size)
			5 -> arrayOfNulls<SerialValue>(size)
			6 -> arrayOfNulls<ExtraData>(size)
			7 -> arrayOfNulls<ProcessingOptions>(size)
			8 -> arrayOfNulls<LineItemDetail>(size)
			9 -> arrayOfNulls<ShippingAddress>(size)
			10 -> arrayOfNulls<OrderDetails>(size)
			11 -> arrayOfNulls<AmountBreakdown>(size)
			12 -> arrayOfNulls<PurchaseUnit>(size)
			13 -> arrayOfNulls<AppInfo>(size)
			14 -> arrayOfNulls<ContactInfo>(size)
			15 -> arrayOfNulls<PaymentParcel>(size)
			16 -> arrayOfNulls<AddressDetails>(size)
			17 -> arrayOfNulls<PlainSavedState>(size)
			18 -> arrayOfNulls<IntHolder>(size)
			19 -> arrayOfNulls<ToggleState>(size)
			20 -> arrayOfNulls<AccountPhoto>(size)
			21 -> arrayOfNulls<RefHolder>(size)
			22 -> arrayOfNulls<LinearLayoutSavedState>(size)
			23 -> arrayOfNulls<FullSpanItem>(size)
			else -> arrayOfNulls<StaggeredGridSavedState>(size)
		} as Array<Any?>
	}
}
