// Stand-in of B4A's B4AClass: what every B4X class instance is.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
