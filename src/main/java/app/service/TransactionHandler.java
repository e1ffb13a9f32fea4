/*
 * Four callbacks that each receive a single Bundle and return nothing; the numeral in each name is
 * the transaction code it answers.
 */
package app.service;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The service's replies, one Bundle each; BundleStub routes transaction codes 2 to 5 here.
 */
public interface TransactionHandler extends IInterface {
  void onTransactionCode2(Bundle bundle);

  void onTransactionCode3(Bundle bundle);

  void onTransactionCode4(Bundle bundle);

  void onTransactionCode5(Bundle bundle);
}
