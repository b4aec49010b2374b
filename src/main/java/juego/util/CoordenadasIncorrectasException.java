package juego.util;

/**
 * Excepción lanzada al usar coordenadas fuera del tablero.
 */
public class CoordenadasIncorrectasException extends Exception {
	/**
	 * Crea la excepción con un mensaje.
	 * @param mensaje Texto que describe el error.
	 */
	public CoordenadasIncorrectasException(String mensaje) {
		super(mensaje);
	}
}
