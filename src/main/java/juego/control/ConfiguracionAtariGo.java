package juego.control;

import java.util.Arrays;

/**
 * Clase de utilidad con la configuración del juego: tamaños de tablero permitidos.
 */
public class ConfiguracionAtariGo {
	/** Tamaños de tablero permitidos, de menor a mayor. */
	private static final int[] TAMAÑOS_PERMITIDOS = { 9, 13, 19 };

	/** Constructor privado para que no se pueda instanciar la clase. */
	private ConfiguracionAtariGo() {
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Consulta el mayor tamaño de tablero permitido.
	 * @return Tamaño máximo.
	 */
	public static int obtenerTamañoMaximo() {
		return TAMAÑOS_PERMITIDOS[TAMAÑOS_PERMITIDOS.length - 1];
	}

	/**
	 * Comprueba si un tamaño de tablero está permitido.
	 * @param tamaño Tamaño a comprobar.
	 * @return true si es uno de los permitidos.
	 */
	public static boolean esTamañoValido(int tamaño) {
		return Arrays.stream(TAMAÑOS_PERMITIDOS).anyMatch(permitido -> permitido == tamaño);
	}

	/**
	 * Genera un texto de ayuda con los tamaños permitidos.
	 * @return Texto que empieza con un salto de línea.
	 */
	public static String generarAyuda() {
		return "\nTamaños permitidos: " + Arrays.toString(TAMAÑOS_PERMITIDOS);
	}
}
