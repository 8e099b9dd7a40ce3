/*
 * Declares a sink for encoded fields: each write method takes a field number and a value, with
 * separate entries for single values, lists, strings, lg1 values, objects written through an xj1
 * schema, and maps described by zi1 metadata. Every write may fail with the checked ch1.c_2, so
 * callers handle that exception per field. List methods over numeric and boolean elements also
 * take a packed flag, so one list type can be written in two layouts.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

interface ll1 {

  /**
   * The packed flag is a parameter, so the caller chooses the layout for each call; the same list
   * and field number can be written either way.
   */
  void A(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  void B(int fieldNumber, int value) throws ch1.c_2;

  void C(int fieldNumber, lg1 value) throws ch1.c_2;

  void D(int fieldNumber, int value) throws ch1.c_2;

  void E(int fieldNumber, List<Float> value, boolean packed) throws ch1.c_2;

  void F(int fieldNumber, long value) throws ch1.c_2;

  /**
   * The deprecated G and N take the same arguments as the undeprecated v and i further down.
   */
  @Deprecated void G(int fieldNumber, List<?> value, xj1 schema) throws ch1.c_2;

  void H(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  @Deprecated void I(int fieldNumber) throws ch1.c_2;

  void J(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  void K(int fieldNumber, List<String> value) throws ch1.c_2;

  void L(int fieldNumber, boolean value) throws ch1.c_2;

  void M(int fieldNumber, String value) throws ch1.c_2;

  @Deprecated void N(int fieldNumber, Object value, xj1 schema) throws ch1.c_2;

  void O(int fieldNumber, float value) throws ch1.c_2;

  void a(int fieldNumber, List<Long> value, boolean packed) throws ch1.c_2;

  void b(int fieldNumber, long value) throws ch1.c_2;

  void c(int fieldNumber, List<Boolean> value, boolean packed) throws ch1.c_2;

  @Deprecated void d(int fieldNumber) throws ch1.c_2;

  void e(int fieldNumber, int value) throws ch1.c_2;

  void f(int fieldNumber, double value) throws ch1.c_2;

  void g(int fieldNumber, List<Long> value, boolean packed) throws ch1.c_2;

  /**
   * h is the only member with no field number and no checked exception; it returns an int.
   */
  int h();

  void i(int fieldNumber, Object value, xj1 schema) throws ch1.c_2;

  void j(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  void k(int fieldNumber, Object value) throws ch1.c_2;

  void l(int fieldNumber, List<Long> value, boolean packed) throws ch1.c_2;

  void m(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  void n(int fieldNumber, List<Integer> value, boolean packed) throws ch1.c_2;

  void o(int fieldNumber, int value) throws ch1.c_2;

  <K, V> void p(
          int fieldNumber, zi1<K, V> metadata, Map<K, V> map)
          throws ch1.c_2;

  void q(int fieldNumber, int value) throws ch1.c_2;

  void r(int fieldNumber, List<Long> value, boolean packed) throws ch1.c_2;

  void s(int fieldNumber, long value) throws ch1.c_2;

  void t(int fieldNumber, int value) throws ch1.c_2;

  void u(int fieldNumber, List<Double> value, boolean packed) throws ch1.c_2;

  void v(int fieldNumber, List<?> value, xj1 schema) throws ch1.c_2;

  void w(int fieldNumber, List<lg1> value) throws ch1.c_2;

  void x(int fieldNumber, List<Long> value, boolean packed) throws ch1.c_2;

  void y(int fieldNumber, long value) throws ch1.c_2;

  void z(int fieldNumber, long value) throws ch1.c_2;
}
